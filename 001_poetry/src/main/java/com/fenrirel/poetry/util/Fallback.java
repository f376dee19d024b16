/*
 * Returns a CommonResult with code 555 and a service-under-maintenance message.
 */
package com.fenrirel.poetry.util;

import com.fenrirel.poetry.entities.CommonResult;

public class Fallback{
    public CommonResult fallbackMethod(){
        return new CommonResult(555,"此服务正在维护中！");
    }
}
