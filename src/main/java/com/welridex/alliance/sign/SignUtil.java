package com.welridex.alliance.sign;

/**
 * 与 Signer 相同的签名（sign、urlEncode）
 */
public class SignUtil extends Signer {
}
