/*
 * Exposes dynasty records under /provider paths, handing each request to DynastyService and
 * wrapping the outcome in a CommonResult. A false from a write, or a null from a lookup, becomes
 * code 400 with a message. Success goes out through the one-argument constructor, which the tests
 * read as code 200. Either way the HTTP status stays 200, and only thrown exceptions escape.
 */
package com.fenrirel.poetry.controller;

import com.fenrirel.poetry.entities.CommonResult;
import com.fenrirel.poetry.entities.Dynasty;
import com.fenrirel.poetry.service.DynastyService;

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
public class DynastyController {

    private static final Logger log = LoggerFactory.getLogger(DynastyController.class);
    @Autowired
    DynastyService dynastyService;

    /**
     * Answers 201 with the request attribute msg as data. When nothing set that attribute, the
     * data is null, as in the token test.
     */
    @GetMapping(value = "/do/login/token")
    public CommonResult doLoginToken(HttpServletRequest request) {
        Object msg = request.getAttribute("msg");
        return new CommonResult(201, "token异常", msg);
    }

    @PostMapping("/provider/creation/dynasty")
    public CommonResult CreationDynasty(@RequestBody(required = false) Dynasty dynasty) throws Exception {
        log.info("进入添加诗的后台中：" + " dynasty" + dynasty);
        // Success means exactly one row was inserted. Exceptions from the service propagate
        // instead of becoming a 400.
        if (!dynastyService.CreationDynasty(dynasty)) {
            return new CommonResult(400, "添加 “诗” 失败");
        }
        return new CommonResult(null);
    }

    @PostMapping("/provider/update/dynasty")
    public CommonResult UpdateDynasty(@RequestBody(required = false) Dynasty dynasty) throws Exception {
        log.info("进入修改诗的后台中：" + " dynasty" + dynasty);
        // An unknown dynastyId updates no row, so this returns 400; the tests use id 0.
        if (!dynastyService.UpdateDynasty(dynasty)) {
            return new CommonResult(400, "修改诗失败！");
        }
        return new CommonResult(null);
    }

    @GetMapping(value = "/provider/fine/dynasty/userId/{userId}")
    public CommonResult fineDynastyByUserId(@PathVariable(value = "userId") Long userId) {
        log.info("进入fineDynastyByUserId的后台中：" + " userId" + userId);
        List<Dynasty> result = dynastyService.fineDynastyByUserId(userId);
        // Only null gives 400 here; any list, empty or not, is returned as data with code 200.
        if (result == null) {
            return new CommonResult(400, "没有找到，该作者的诗");
        }
        return new CommonResult(result);
    }

    @GetMapping(value = "/provider/fine/dynasty/dynastyId/{dynastyId}")
    public CommonResult fineDynastyByDynastyId(@PathVariable(value = "dynastyId") Long dynastyId) {
        Dynasty result = dynastyService.fineDynastyByDynastyId(dynastyId);
        // A single record: no match gives null and so a 400, for example id 0 in the tests.
        if (result == null) {
            return new CommonResult(400, "没有找到诗");
        }
        return new CommonResult(result);
    }

    @GetMapping(value = "/provider/fine/dynasty/dynastyName/{dynastyName}")
    public CommonResult fineDynastyByDynastyName(@PathVariable(value = "dynastyName") String dynastyName) {
        List<Dynasty> result = dynastyService.fineDynastyByDynastyName(dynastyName);
        if (result == null) {
            return new CommonResult(400, "没有找到诗");
        }
        return new CommonResult(result);
    }

    @GetMapping(value = "/provider/fine/dynasty/username/{username}")
    public CommonResult fineDynastyByUserName(@PathVariable(value = "username") String username) {
        List<Dynasty> result = dynastyService.fineDynastyByUserName(username);
        if (result == null) {
            return new CommonResult(400, "没有找到诗");
        }
        return new CommonResult(result);
    }

    @GetMapping(value = "/provider/delete/dynasty/dynastyId/{dynastyId}")
    public CommonResult DeleteDynasty(@PathVariable(value = "dynastyId") Long dynastyId) throws Exception {
        // The count must be exactly 1, so deleting the same id twice gives 200 and then 400.
        if (!dynastyService.DeleteDynasty(dynastyId)) {
            return new CommonResult(400, "删除失败！");
        }
        return new CommonResult(null);
    }

}
