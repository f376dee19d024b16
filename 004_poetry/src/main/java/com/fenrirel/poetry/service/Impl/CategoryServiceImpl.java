/*
 * Implements the category operations on top of CategoryDao. Add and delete methods run in a
 * transaction that rolls back on any Exception, and they turn row counts into booleans. Adds first
 * ask the mapper whether the pair exists and stop there if it does. Searches build an offset and
 * size map, fetch one page plus a total count, and pack them into a Pager.
 */
package com.fenrirel.poetry.service.Impl;

import com.fenrirel.poetry.entities.CommonResult;
import com.fenrirel.poetry.entities.Dynasty;
import com.fenrirel.poetry.entities.Poem;
import com.fenrirel.poetry.mapper.CategoryDao;
import com.fenrirel.poetry.service.CategoryService;
import com.fenrirel.poetry.util.Pager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CategoryServiceImpl implements CategoryService {
    @Resource
    private CategoryDao categoryDao;

    @Transactional(rollbackFor= Exception.class)
    @Override
    public boolean AddPoemType(Long poemId, Integer type) throws Exception {
        // A non-null id means this poem already has this type, so nothing is inserted and false is
        // returned.
        Integer seasonsId = categoryDao.SeePoemTypeExistence(poemId, type);
        if (seasonsId != null) {
            return false;
        }
        int result = categoryDao.AddPoemType(poemId, type);
        // Anything but exactly one affected row counts as failure; an exception instead rolls the
        // transaction back.
        if (result == 1) {
            return true;
        }
        return false;
    }

    @Transactional(rollbackFor= Exception.class)
    @Override
    public boolean AddDynastyType(Long dynastyId, Integer type) throws Exception {
        Integer seasonsId = categoryDao.SeeDynastyTypeExistence(dynastyId, type);
        if (seasonsId != null) {
            return false;
        }
        int result = categoryDao.AddDynastyType(dynastyId, type);
        if (result == 1) {
            return true;
        }
        return false;
    }

    @Transactional(rollbackFor= Exception.class)
    @Override
    public boolean DeletePoemType(Long poemId) throws Exception {
        int result =categoryDao.DeletePoemType(poemId);
        // Any positive count is success, so removing three rows for one poemId still returns true.
        if (result > 0) {
            return true;
        }
        return false;
    }

    @Transactional(rollbackFor= Exception.class)
    @Override
    public boolean DeleteDynastyType(Long dynastyId) throws Exception {
        int result =categoryDao.DeleteDynastyType(dynastyId);
        if (result > 0) {
            return true;
        }
        return false;
    }

    @Override
    public List<Integer> SeeDynastyType(Long dynastyId) {
        return categoryDao.SeeDynastyType(dynastyId);
    }

    @Override
    public List<Integer> SeePoemType(Long poemId) {
        return categoryDao.SeePoemType(poemId);
    }

    @Override
    public CommonResult fineDynastyType(Integer type, int page, int size) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Converts the 1-based page to a row offset: page 3 with size 10 gives 20, skipping the
        // first two pages.
        params.put("page", (page - 1) * size);
        params.put("size", size);
        Pager<Dynasty> pager = new Pager<>();
        List<Dynasty> list = categoryDao.fineDynastyType(type, params);
        pager.setPage(page);
        pager.setSize(size);
        pager.setRows(list);
        // The total comes from a separate count over the whole type, not from the size of this
        // page's list.
        pager.setTotal(categoryDao.dynastyCount(type));
        return new CommonResult(pager);
    }

    @Override
    public CommonResult finePoemType(Integer type, int page, int size) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", (page - 1) * size);
        params.put("size", size);
        Pager<Poem> pager = new Pager<>();
        List<Poem> list = categoryDao.finePoemType(type, params);
        pager.setRows(list);
        pager.setPage(page);
        pager.setSize(size);
        pager.setTotal(categoryDao.poemCount(type));
        return new CommonResult(pager);
    }

}
