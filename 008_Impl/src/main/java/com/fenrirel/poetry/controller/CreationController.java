/*
 * REST endpoints under /consumer for creating, updating, finding and deleting poems and dynasties.
 * Each handler passes its argument unchanged to CreationService and returns that service's
 * CommonResult as is. Creates, updates and deletes are logged first, while finds are not.
 * Cross-origin requests are allowed on every endpoint.
 */
package com.fenrirel.poetry.controller;

import com.fenrirel.poetry.entities.CommonResult;
import com.fenrirel.poetry.entities.Dynasty;
import com.fenrirel.poetry.entities.Poem;
import com.fenrirel.poetry.service.CreationService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 创作服务：词、诗的增删改查，转发给各个服务
 */
@CrossOrigin
@RestController
public class CreationController {
    private static final Logger log = LoggerFactory.getLogger(CreationController.class);

    /**
     * Injected by name, this service is the only collaborator and the controller keeps no other
     * state.
     */
    @Resource
    private CreationService creationService;

    @PostMapping("/consumer/creation/poem")
    public CommonResult CreationPoem(@RequestBody Poem poem) {
        log.info("增词 poem:" + poem);
        return creationService.CreationPoem(poem);
    }

    @PostMapping("/consumer/creation/dynasty")
    public CommonResult CreationDynasty(@RequestBody Dynasty dynasty) {
        log.info("增诗 dynasty:" + dynasty);
        return creationService.CreationDynasty(dynasty);
    }

    @PostMapping("/consumer/update/poem")
    public CommonResult UpdatePoem(@RequestBody Poem poem) {
        log.info("修改词 poem:" + poem);
        return creationService.UpdatePoem(poem);
    }

    @PostMapping("/consumer/update/dynasty")
    public CommonResult UpdateDynasty(@RequestBody Dynasty dynasty) {
        log.info("修改诗 dynasty:" + dynasty);
        return creationService.UpdateDynasty(dynasty);
    }

    @GetMapping("/consumer/fine/dynasty/userId/{userId}")
    public CommonResult fineDynastyByUserId(@PathVariable("userId") Long userId) {
        return creationService.fineDynastyByUserId(userId);
    }

    @GetMapping("/consumer/fine/dynasty/dynastyId/{dynastyId}")
    public CommonResult fineDynastyByDynastyId(@PathVariable("dynastyId") Long dynastyId) {
        return creationService.fineDynastyByDynastyId(dynastyId);
    }

    @GetMapping("/consumer/fine/dynasty/dynastyName/{dynastyName}")
    public CommonResult fineDynastyByDynastyName(@PathVariable("dynastyName") String dynastyName) {
        return creationService.fineDynastyByDynastyName(dynastyName);
    }

    @GetMapping("/consumer/fine/dynasty/username/{username}")
    public CommonResult fineDynastyByUserName(@PathVariable("username") String username) {
        return creationService.fineDynastyByUserName(username);
    }

    @GetMapping("/consumer/fine/poem/userId/{userId}")
    public CommonResult finePoemByUserId(@PathVariable("userId") Long userId) {
        return creationService.finePoemByUserId(userId);
    }

    @GetMapping("/consumer/fine/poem/poemId/{poemId}")
    public CommonResult finePoemByPoemId(@PathVariable("poemId") Long poemId) {
        return creationService.finePoemByPoemId(poemId);
    }

    @GetMapping("/consumer/fine/poem/poemName/{poemName}")
    public CommonResult finePoemByPoemName(@PathVariable("poemName") String poemName) {
        return creationService.finePoemByPoemName(poemName);
    }

    @GetMapping("/consumer/fine/poem/username/{username}")
    public CommonResult finePoemByUserName(@PathVariable("username") String username) {
        return creationService.finePoemByUserName(username);
    }

    @GetMapping("/consumer/delete/poem/{poemId}")
    public CommonResult DeletePoem(@PathVariable("poemId") Long poemId) {
        log.info("删除词 poemId:" + poemId);
        return creationService.DeletePoem(poemId);
    }

    @GetMapping("/consumer/delete/dynasty/{dynastyId}")
    public CommonResult DeleteDynasty(@PathVariable("dynastyId") Long dynastyId) {
        log.info("删除诗 dynastyId:" + dynastyId);
        return creationService.DeleteDynasty(dynastyId);
    }

    @GetMapping("/consumer/fine/dynasty/type/{type}/{page}/{size}")
    public CommonResult fineDynastyType(@PathVariable("type") Integer type,
                                        @PathVariable("page") int page, @PathVariable("size") int size) {
        return creationService.fineDynastyType(type, page, size);
    }

    @GetMapping("/consumer/fine/poem/type/{type}/{page}/{size}")
    public CommonResult finePoemType(@PathVariable("type") Integer type,
                                     @PathVariable("page") int page, @PathVariable("size") int size) {
        return creationService.finePoemType(type, page, size);
    }
}
