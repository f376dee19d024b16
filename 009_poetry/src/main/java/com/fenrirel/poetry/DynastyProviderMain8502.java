/*
 * Starts the Spring Boot application that serves the dynasty provider endpoints; scanning from
 * this package finds DynastyController and DynastyServiceImpl.
 */
package com.fenrirel.poetry;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;

//诗提供者启动类

@SpringBootApplication
@EnableDiscoveryClient   //本服务启动后会自动到注册服务上进行注册
public class DynastyProviderMain8502 {
    public static void main(String[] args) {
        SpringApplication.run(DynastyProviderMain8502.class,args);
    }

}
