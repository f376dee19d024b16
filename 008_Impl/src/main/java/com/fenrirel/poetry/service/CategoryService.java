/*
 * Feign client for the poetry-category service, found by name through service discovery. Each
 * method is an HTTP GET whose path segments come from the arguments. The delete methods carry a
 * poem or dynasty id, and the two type lookups pass type, page and size as three segments.
 */
package com.fenrirel.poetry.service;

import com.fenrirel.poetry.entities.CommonResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * 四季类型服务 poetry-category
 */
@FeignClient("poetry-category")
public interface CategoryService {
    @GetMapping("/consumer/do/delete/PoemType/{poemId}")
    CommonResult DeleteDoPoemType(@PathVariable("poemId") Long poemId);

    @GetMapping("/consumer/do/delete/DynastyType/{dynastyId}")
    CommonResult DeleteDoDynastyType(@PathVariable("dynastyId") Long dynastyId);

    /**
     * Example from CreationControllerTest: type 2, page 3, size 4 becomes GET
     * /consumer/do/fine/dynasty/type/2/3/4.
     */
    @GetMapping("/consumer/do/fine/dynasty/type/{type}/{page}/{size}")
    CommonResult fineDynastyType(@PathVariable("type") Integer type,
                                 @PathVariable("page") int page, @PathVariable("size") int size);

    @GetMapping("/consumer/do/fine/poem/type/{type}/{page}/{size}")
    CommonResult finePoemType(@PathVariable("type") Integer type,
                              @PathVariable("page") int page, @PathVariable("size") int size);
}
