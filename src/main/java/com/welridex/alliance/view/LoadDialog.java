/*
 * Builds a reusable, non-cancellable loading dialog whose custom layout shows a looping frame
 * animation. The constructor creates the dialog, swaps in the layout and starts the animation at
 * once, so later show and hide calls just toggle visibility, and dismiss ends the dialog. Touches
 * outside and Back presses are blocked, so the owner must call hide or dismiss to remove it.
 */
package com.welridex.alliance.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;

import com.welridex.alliance.R;

import java.lang.ref.SoftReference;

public class LoadDialog {
	private AlertDialog dialog;
	private Context ctx;
	private Resources rs;
	private SoftReference<AnimationDrawable> reference;
	private final static int DURATION = 100;
	private AnimationDrawable animationDrawable;

	/**
	 * The context has to be able to host a dialog window, because the constructor already shows
	 * the dialog once.
	 */
	public LoadDialog(Context ctx) {
		this.ctx = ctx;
		this.rs = ctx.getResources();
		creatDialog();
	}

	private void creatDialog() {
		dialog = new AlertDialog.Builder(ctx).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(keylistener);
		// Showing and then hiding forces the dialog to build its window and default AlertDialog
		// content first. The setContentView below then replaces that content instead of being
		// overwritten when the dialog is created later.
		dialog.show();
		dialog.hide();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_cire_dialog);
		// 32 frames at 100 ms each run from loading001 up to loading016 and back down to
		// loading001. One loop lasts 3.2 s, and frames 016 and 001 each hold for 200 ms where the
		// sequence turns.
		animationDrawable = new AnimationDrawable();
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading001),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading002),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading003),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading004),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading005),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading006),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading007),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading008),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading009),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading010),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading011),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading012),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading013),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading014),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading015),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading016),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading016),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading015),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading014),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading013),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading012),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading011),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading010),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading009),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading008),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading007),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading006),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading005),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading004),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading003),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading002),
				DURATION);
		animationDrawable.addFrame(rs.getDrawable(R.drawable.loading001),
				DURATION);
		animationDrawable.setOneShot(false);
		// The animationDrawable field keeps a strong reference, so get() cannot return null here.
		reference = new SoftReference<AnimationDrawable>(animationDrawable);
		((ImageView) window.findViewById(R.id.uuuuu))
				.setImageDrawable(reference.get());
		reference.get().start();
		// Width fills the screen while height wraps the layout.
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
	}

	/**
	 * hide keeps the window for a later show, while dismiss removes it.
	 */
	public void hide() {
		dialog.hide();
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * Shared by all instances, this listener consumes Back key events with repeat count 0, both
	 * the press and its release, so Back does not cancel the dialog. Other keys and repeated
	 * presses fall through to default handling.
	 */
	public static DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				return true;
			}
			return false;
		}
	};
}
