/*
 * Feign client for the poetry-givelike service: GETs with a poem or dynasty id in the path. In
 * CreationControllerTest, an HTTP 500 here ends a delete before the comments and provider calls
 * are made.
 */
package com.fenrirel.poetry.service;

import com.fenrirel.poetry.entities.CommonResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * 点赞服务 poetry-givelike
 */
@FeignClient("poetry-givelike")
public interface GiveLikeService {
    @GetMapping("/consumer/do/delete/poem/givelike/{poemId}")
    CommonResult DeleteDoPoemGive(@PathVariable("poemId") Long poemId);

    @GetMapping("/consumer/do/delete/dynasty/givelike/{dynastyId}")
    CommonResult DeleteDoDynastyGive(@PathVariable("dynastyId") Long dynastyId);
}
