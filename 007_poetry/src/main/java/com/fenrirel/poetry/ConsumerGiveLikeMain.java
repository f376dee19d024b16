/*
 * Starts the Spring Boot application that serves the like endpoints, and registers it with the
 * configured discovery registry.
 */
package com.fenrirel.poetry;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;

@SpringBootApplication
@EnableDiscoveryClient//该注解用于向使用consul或者zookeeper作为注册中心时注册服务
public class ConsumerGiveLikeMain {
    public static void main(String[] args) { SpringApplication.run(ConsumerGiveLikeMain.class,args); }
}
