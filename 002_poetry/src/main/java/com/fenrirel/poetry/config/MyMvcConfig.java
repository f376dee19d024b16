/*
 * Registers a new LoginHandlerInterceptor on every request path with Spring MVC. Spring checks the
 * exclusion patterns first, so any path with a do segment bypasses it entirely.
 */
package com.fenrirel.poetry.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class MyMvcConfig implements WebMvcConfigurer {

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // 拦截所有路径，路径中含 /do/ 的接口除外
        registry.addInterceptor(new LoginHandlerInterceptor())
                .addPathPatterns("/**")
                .excludePathPatterns("/**/do/**", "/do/**");
    }
}
