/*
 * Feign client for the poetry-collection service: both methods send a GET with the poem or dynasty
 * id in the path. CreationControllerTest expects them as the second step of a delete, after the
 * type entry is removed.
 */
package com.fenrirel.poetry.service;

import com.fenrirel.poetry.entities.CommonResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * 收藏服务 poetry-collection
 */
@FeignClient("poetry-collection")
public interface CollectionService {
    @GetMapping("/consumer/do/delete/poem/collection/{poemId}")
    CommonResult DeleteDoPoemCollection(@PathVariable("poemId") Long poemId);

    @GetMapping("/consumer/do/delete/dynasty/collection/{dynastyId}")
    CommonResult DeleteDoDynastyCollection(@PathVariable("dynastyId") Long dynastyId);
}
