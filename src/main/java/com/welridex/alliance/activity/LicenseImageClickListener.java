package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.view.MyImageView;

class LicenseImageClickListener implements View.OnClickListener{
    private final RegistActivity2 activity;
    private final MyImageView imageView;

    LicenseImageClickListener(RegistActivity2 activity, MyImageView imageView){
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The request carries activity.phone signed by Signer.urlEncode. displayNoCache fetches the image anew on
        // every click instead of reusing a cached copy.
        ImageLoader.getInstance().displayNoCache("http://api.example/ttt/UserAppLicense/userLicenseImg?md5userLicenseImg="
                + Signer.urlEncode(activity.phone), imageView);
    }
}
