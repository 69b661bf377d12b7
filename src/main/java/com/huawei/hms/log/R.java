package com.huawei.hms.log;

import com.ixdevel.res.RR;

public final class R extends RR {
	
}
