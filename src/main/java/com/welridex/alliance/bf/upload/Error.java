/*
 * Turns a VideoMgr upload status code into a user-facing message. Any code without its own case
 * gets the default text, including OK, so status 0 gives 未知错误(0).
 */
package com.welridex.alliance.bf.upload;

/**
 * 视频上传失败的原因，status 为 VideoMgr.upload 的返回值
 */
public class Error {

	private int status;

	public Error(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		switch (status) {
		case VideoMgr.ERROR_FILE:
			return "找不到视频文件";
		case VideoMgr.ERROR_NETWORK:
			return "网络异常";
		case VideoMgr.ERROR_SERVER:
			return "服务器拒绝了上传";
		default:
			return "未知错误(" + status + ")";
		}
	}
}
