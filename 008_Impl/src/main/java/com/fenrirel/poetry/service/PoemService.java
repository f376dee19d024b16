/*
 * Feign client for the poetry-poem-provider service, found by name through discovery. Create and
 * update POST the Poem as a JSON body, while the lookups and the delete are GETs with one path
 * variable each. By Feign's default, any non-2xx answer makes the call throw instead of returning
 * a result.
 */
package com.fenrirel.poetry.service;

import com.fenrirel.poetry.entities.CommonResult;
import com.fenrirel.poetry.entities.Poem;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 词提供者 poetry-poem-provider
 */
@FeignClient("poetry-poem-provider")
public interface PoemService {
    @PostMapping("/provider/creation/poem")
    CommonResult CreationPoem(@RequestBody Poem poem);

    @PostMapping("/provider/update/poem")
    CommonResult UpdatePoem(@RequestBody Poem poem);

    @GetMapping("/provider/fine/poem/userId/{userId}")
    CommonResult finePoemByUserId(@PathVariable("userId") Long userId);

    @GetMapping("/provider/fine/poem/poemId/{poemId}")
    CommonResult finePoemByPoemId(@PathVariable("poemId") Long poemId);

    @GetMapping("/provider/fine/poem/poemName/{poemName}")
    CommonResult finePoemByPoemName(@PathVariable("poemName") String poemName);

    @GetMapping("/provider/fine/poem/username/{username}")
    CommonResult finePoemByUserName(@PathVariable("username") String username);

    /**
     * Last step of a poem delete in CreationControllerTest. It is reached only after the type,
     * collection, give-like and comment calls all succeed.
     */
    @GetMapping("/provider/delete/poem/poemId/{poemId}")
    CommonResult DeletePoem(@PathVariable("poemId") Long poemId);
}
