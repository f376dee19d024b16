/*
 * Exposes HTTP GET endpoints for attaching, listing, removing and searching type tags on poem and
 * dynasty records. Each endpoint delegates to CategoryService and wraps the outcome in a
 * CommonResult. Boolean service results become either an empty success or a 400 with a message,
 * lookups pass the list through, and searches return the service's CommonResult unchanged. Paths
 * containing a do segment are skipped by the interceptor from MyMvcConfig, so the delete endpoints
 * exist twice, once on each side of it.
 */
package com.fenrirel.poetry.controller;

import com.fenrirel.poetry.entities.CommonResult;
import com.fenrirel.poetry.service.CategoryService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin
@RestController
public class CategoryController {
    private final static Logger log = LoggerFactory.getLogger(CategoryController.class);

    @Autowired
    private CategoryService categoryService;

    /**
     * Because this sits under /do/, the interceptor does not run for it; it replies 201 with
     * whatever the request attribute msg holds, or null if nothing set it.
     */
    @GetMapping("/do/login/token")
    public CommonResult doLoginToken(HttpServletRequest request) {
        Object msg = request.getAttribute("msg");
        return new CommonResult(201, "token异常", msg);
    }

    // 增加词的类型
    @GetMapping("/consumer/add/poem/type")
    public CommonResult AddPoemType(@RequestParam("poemId") Long poemId,
                                        @RequestParam("type") Integer type) throws Exception {
        log.info("增词加类型 poemId:"+poemId+"   type:"+type);
        // The service returns false both when the pair already exists and when the insert does not
        // touch exactly one row, so the 400 reply covers both cases.
        boolean result = categoryService.AddPoemType(poemId, type);
        if (!result) {
            return new CommonResult(400, "增加类型失败！");
        }
        return new CommonResult(null);
    }

    // 增加诗的类型
    @GetMapping("/consumer/add/dynasty/type")
    public CommonResult AddDynastyType(@RequestParam("dynastyId") Long dynastyId,
                                           @RequestParam("type") Integer type) throws Exception {
        log.info("增诗加类型 dynastyId:"+dynastyId+"   type:"+type);
        boolean result = categoryService.AddDynastyType(dynastyId, type);
        if (!result) {
            return new CommonResult(400, "增加类型失败！");
        }
        return new CommonResult(null);
    }

    // 查看诗的类型
    @GetMapping("/consumer/see/dynasty/type")
    public CommonResult SeeDynastyType(@RequestParam("dynastyId") Long dynastyId) {
        log.info("查看诗的类型 dynastyId:"+dynastyId+"   type:"+dynastyId);
        List<Integer> result = categoryService.SeeDynastyType(dynastyId);
        // Only a null list produces the 400 reply; an empty list is returned as the data.
        if (result == null) {
            return new CommonResult(400, "没有类型！，请添加！");
        }
        return new CommonResult(result);
    }

    // 查看词的类型
    @GetMapping("/consumer/see/poem/type")
    public CommonResult SeePoemType(@RequestParam("poemId") Long poemId) {
        log.info("查看词的类型 dynastyId:"+poemId+"   type:"+poemId);
        List<Integer> result = categoryService.SeePoemType(poemId);
        if (result == null) {
            return new CommonResult(400, "没有类型！，请添加！");
        }
        return new CommonResult(result);
    }

    // 删除词的类型
    @GetMapping("/consumer/delete/PoemType/{poemId}")
    public CommonResult DeletePoemType(@PathVariable("poemId") Long poemId) throws Exception {
        log.info("删除词类型 poemId:"+poemId);
        // False here means no rows were deleted for this poemId.
        boolean result = categoryService.DeletePoemType(poemId);
        if (!result) {
            return new CommonResult(400, "删除词类型失败！");
        }
        return new CommonResult(null);
    }
    /**
     * Does the same work as DeletePoemType, but the do segment in the path keeps the interceptor
     * from running before it.
     */
    @GetMapping("/consumer/do/delete/PoemType/{poemId}")
    public CommonResult DeleteDoPoemType(@PathVariable("poemId") Long poemId) throws Exception {
        log.info("删除词类型 poemId:"+poemId);
        boolean result = categoryService.DeletePoemType(poemId);
        if (!result) {
            return new CommonResult(400, "删除词类型失败！");
        }
        return new CommonResult(null);
    }

    // 删除诗的类型
    @GetMapping("/consumer/delete/DynastyType/{dynastyId}")
    public CommonResult DeleteDynastyType(@PathVariable("dynastyId") Long dynastyId) throws Exception {
        log.info("删除诗类型 dynastyId:"+dynastyId);
        boolean result = categoryService.DeleteDynastyType(dynastyId);
        if (!result) {
            return new CommonResult(400, "删除诗类型失败！");
        }
        return new CommonResult(null);
    }
    /**
     * Mirror of DeleteDynastyType on a path the interceptor skips.
     */
    @GetMapping("/consumer/do/delete/DynastyType/{dynastyId}")
    public CommonResult DeleteDoDynastyType(@PathVariable("dynastyId") Long dynastyId) throws Exception {
        log.info("删除诗类型 dynastyId:"+dynastyId);
        boolean result = categoryService.DeleteDynastyType(dynastyId);
        if (!result) {
            return new CommonResult(400, "删除诗类型失败！");
        }
        return new CommonResult(null);
    }

    // 根据类型查找诗
    @GetMapping("/consumer/do/fine/dynasty/type/{type}/{page}/{size}")
    public CommonResult fineDynastyType(@PathVariable("type") Integer type,
                                            @PathVariable("page") int page, @PathVariable("size") int size) {
        // page is 1-based and is turned into a row offset by the service; the reply carries a
        // Pager rather than a plain list.
        log.info("通过类型查找诗 type:"+type+"page:"+page+"size:"+size);
        return categoryService.fineDynastyType(type, page, size);
    }

    // 根据类型查找词
    @GetMapping("/consumer/do/fine/poem/type/{type}/{page}/{size}")
    public CommonResult finePoemType(@PathVariable("type") Integer type,
                                         @PathVariable("page") int page, @PathVariable("size") int size) {
        log.info("通过类型查找词 type:"+type);
        // All paging and count logic lives in the service; this method only forwards the path
        // values.
        return categoryService.finePoemType(type, page, size);
    }
}
