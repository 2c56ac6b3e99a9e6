package com.welridex.alliance.util;

import com.welridex.alliance.callback.ResultCallback;
import com.welridex.alliance.entity.Order_item;
import com.welridex.alliance.wxphoto.PhotoItem;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ImageUploader {

	private static ImageUploader instance = new ImageUploader();
	public static final d.ac JSON_MEDIA_TYPE = d.ac.a("application/json;charset=UTF-8");
	public static d.ae sharedClient = new d.ae();
	d.ae client=new d.ae();

	private ImageUploader() {
	}

	public static void uploadOrderImages(String url,Order_item entity,final d.g callback,final ResultCallback onGetInfo) {
		d.b.a_2 interceptor2 = new d.b.a_2();
		interceptor2.a(d.b.a_2.a_3.BODY);
		d.ae clientmodel=sharedClient.y()
				.c(50L, TimeUnit.SECONDS)
				.a(interceptor2)
				.a();
		new d.ad.a_2().a(d.ad.e_3);
		d.ad.a_2 formBuilder = new d.ad.a_2();
		formBuilder.a(d.ad.e_3);
		// Each image adds a part under the same name uploadFile, in list order.
		for (PhotoItem item : entity.getImageBeanList()) {
			File file = new File(item.imagePath);
			formBuilder.a("uploadFile", file.getName(),
					d.aj.create(d.ac.a("image/*"), file));// 此处的formdata名uploadFile需要与服务器接口的key保持一致
		}
		d.ad requestBody = formBuilder.a();

		d.ai.a_2 requestBuilder = new d.ai.a_2();
		requestBuilder.a(requestBody);
		requestBuilder.a(url);
		// The reply is handled by ImageUploadCallback, which pairs it with this entity.
		clientmodel.a(requestBuilder.a()).a(new ImageUploadCallback(onGetInfo,entity));
	}

}
