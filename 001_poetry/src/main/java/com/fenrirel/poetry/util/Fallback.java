package com.fenrirel.poetry.util;

import com.fenrirel.poetry.entities.CommonResult;

public class Fallback{
    /**
     * Every call builds a new result with code 555 and a fixed maintenance message.
     */
    public CommonResult fallbackMethod(){
        CommonResult commonResult = new CommonResult(555,"此服务正在维护中！");
        return commonResult;
    }
}
