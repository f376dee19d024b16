/*
 * Feign client for the poetry-dynasty-provider service, whose paths match DynastyController in the
 * provider module. Create and update POST the Dynasty as a JSON body, and the rest are GETs with
 * one path variable. The provider reports a miss or a failed write as code 400 inside an HTTP 200
 * answer, so these calls return normally and the caller must read the code.
 */
package com.fenrirel.poetry.service;

import com.fenrirel.poetry.entities.CommonResult;
import com.fenrirel.poetry.entities.Dynasty;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 诗提供者 poetry-dynasty-provider
 */
@FeignClient("poetry-dynasty-provider")
public interface DynastyService {
    @PostMapping("/provider/creation/dynasty")
    CommonResult CreationDynasty(@RequestBody Dynasty dynasty);

    @PostMapping("/provider/update/dynasty")
    CommonResult UpdateDynasty(@RequestBody Dynasty dynasty);

    @GetMapping("/provider/fine/dynasty/userId/{userId}")
    CommonResult fineDynastyByUserId(@PathVariable("userId") Long userId);

    @GetMapping("/provider/fine/dynasty/dynastyId/{dynastyId}")
    CommonResult fineDynastyByDynastyId(@PathVariable("dynastyId") Long dynastyId);

    /**
     * Feign encodes the name into the path. The provider matches it as part of a name, so a
     * fragment also finds longer titles.
     */
    @GetMapping("/provider/fine/dynasty/dynastyName/{dynastyName}")
    CommonResult fineDynastyByDynastyName(@PathVariable("dynastyName") String dynastyName);

    @GetMapping("/provider/fine/dynasty/username/{username}")
    CommonResult fineDynastyByUserName(@PathVariable("username") String username);

    @GetMapping("/provider/delete/dynasty/dynastyId/{dynastyId}")
    CommonResult DeleteDynasty(@PathVariable("dynastyId") Long dynastyId);
}
