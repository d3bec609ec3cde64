package com.dorvoria.solbenix.entity.login_regist;

import java.io.Serializable;

public class WeChatLoginEntity implements Serializable {
}
