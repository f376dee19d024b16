/*
 * Feign client for the poetry-comments service: GETs with a poem or dynasty id in the path.
 * CreationControllerTest expects them as the fourth step of a delete, just before the provider
 * removes the work itself.
 */
package com.fenrirel.poetry.service;

import com.fenrirel.poetry.entities.CommonResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * 评论服务 poetry-comments
 */
@FeignClient("poetry-comments")
public interface CommentsService {
    @GetMapping("/consumer/do/user/delete/comments/poem/{poemId}")
    CommonResult UserDoDeleteCommentsPoem(@PathVariable("poemId") Long poemId);

    @GetMapping("/consumer/do/user/delete/comments/dynasty/{dynastyId}")
    CommonResult UserDoDeleteCommentsDynasty(@PathVariable("dynastyId") Long dynastyId);
}
