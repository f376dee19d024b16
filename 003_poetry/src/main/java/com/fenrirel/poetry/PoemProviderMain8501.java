/*
 * Starts the poem provider as a Spring Boot application, whose component scan covers this package
 * and its subpackages, where the controller and service live.
 */
package com.fenrirel.poetry;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;

//提供者启动类

@SpringBootApplication
@EnableDiscoveryClient   //本服务启动后会自动到注册服务上进行注册
public class PoemProviderMain8501 {
    public static void main(String[] args) {
        SpringApplication.run(PoemProviderMain8501.class,args);
    }

}
