package com.dorvoria.solbenix.entity.mine;

import java.io.Serializable;

public class WeChatInfor implements Serializable {
}
