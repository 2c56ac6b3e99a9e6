package com.welridex.alliance.login;

import java.io.Serializable;

/**
 * QQ 用户资料 (get_user_info). Callers read none of its fields.
 */
public class QQInfoEntity implements Serializable {
}
