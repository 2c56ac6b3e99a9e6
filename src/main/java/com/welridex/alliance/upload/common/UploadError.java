/*
 * Holds a failed upload's code and message; only the message can be read.
 */
package com.welridex.alliance.upload.common;

/**
 * 上传失败的原因
 */
public class UploadError {

	private int errorCode;
	private String errorMessage;

	public UploadError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
