/*
 * Exposes HTTP endpoints that create, update, look up and delete poems, each handing its input to
 * PoemService and wrapping the outcome in a CommonResult. Failures come back as code 400 with a
 * Chinese message. Successes use the one-argument CommonResult constructor, whose status is set
 * there. The lookup endpoints report 400 only when the service returns null, so an empty list
 * counts as a success.
 */
package com.fenrirel.poetry.controller;

import com.fenrirel.poetry.entities.CommonResult;
import com.fenrirel.poetry.entities.Poem;
import com.fenrirel.poetry.service.PoemService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class PoemController {

    private static final Logger log = LoggerFactory.getLogger(PoemController.class);
    @Autowired
    PoemService poemService;

    /**
     * Replies with code 201 and whatever the request attribute msg holds. getAttribute gives null
     * when nothing set it, so the data field is then null.
     */
    @GetMapping(value = "/do/login/token")
    public CommonResult doLoginToken(HttpServletRequest request) {
        Object msg = request.getAttribute("msg");
        return new CommonResult(201, "token异常", msg);
    }

    /**
     * With required=false, a missing body arrives as a null poem instead of a Spring 400. The
     * service then returns false and this method answers with its own 400.
     */
    @PostMapping("/provider/creation/poem")
    public CommonResult CreationPoem(@RequestBody(required = false) Poem poem) throws Exception {
        boolean result = poemService.CreationPoem(poem);
        if (!result) {
            return new CommonResult(400, "添加 “词” 失败");

        } else {
            return new CommonResult(null);
        }
    }

    @PostMapping("/provider/update/poem")
    public CommonResult UpdatePoem(@RequestBody(required = false) Poem poem) throws Exception {
        // String concatenation calls Poem's toString, so the whole incoming poem is written to the
        // info log.
        log.info("进入修改词的后台中：" + " poem" + poem);
        boolean result = poemService.UpdatePoem(poem);
        if (!result) {
            return new CommonResult(400, "修改词失败！");
        } else {
            return new CommonResult(null);
        }
    }


    /**
     * Spring converts the path segment to Long before this runs, so a non-numeric userId fails
     * during binding and never reaches the service.
     */
    @GetMapping(value = "/provider/fine/poem/userId/{userId}")
    public CommonResult finePoemByUserId(@PathVariable(value = "userId") Long userId) {
        log.info("进入finePoemByUserId的后台中：" + " userId" + userId);
        List<Poem> result = poemService.finePoemByUserId(userId);
        // A MyBatis list query gives an empty list rather than null when no rows match. An author
        // with no poems therefore usually gets the success branch with an empty data list.
        if (result == null) {
            return new CommonResult(400, "没有找到，该作者的诗");
        } else {
            return new CommonResult(result);
        }
    }

    @GetMapping(value = "/provider/fine/poem/poemId/{poemId}")
    public CommonResult finePoemByPoemId(@PathVariable(value = "poemId") Long poemId) {
        Poem result = poemService.finePoemByPoemId(poemId);
        // A single-row MyBatis select returns null when no row matches, so an unknown poemId takes
        // this 400 branch.
        if (result == null) {
            return new CommonResult(400, "没有找到词");
        } else {
            return new CommonResult(result);
        }
    }

    /**
     * The name arrives as one path segment, so a name containing a slash would not match this
     * mapping.
     */
    @GetMapping(value = "/provider/fine/poem/poemName/{poemName}")
    public CommonResult finePoemByPoemName(@PathVariable(value = "poemName") String poemName) {
        List<Poem> result = poemService.finePoemByPoemName(poemName);
        if (result == null) {
            return new CommonResult(400, "没有找到词");
        } else {
            return new CommonResult(result);
        }
    }

    @GetMapping(value = "/provider/fine/poem/username/{username}")
    public CommonResult finePoemByUserName(@PathVariable(value = "username") String username) {
        List<Poem> result = poemService.finePoemByUserName(username);
        if (result == null) {
            return new CommonResult(400, "没有找到词");
        } else {
            return new CommonResult(result);
        }
    }

    /**
     * Deletion is mapped to GET. It succeeds only when the service reports exactly one removed
     * row; a missing poemId yields 400.
     */
    @GetMapping(value = "/provider/delete/poem/poemId/{poemId}")
    public CommonResult DeletePoem(@PathVariable(value = "poemId") Long poemId) throws Exception {
        boolean result = poemService.DeletePoem(poemId);
        if (!result) {
            return new CommonResult(400, "删除失败！");
        } else {
            return new CommonResult(null);
        }
    }


}
