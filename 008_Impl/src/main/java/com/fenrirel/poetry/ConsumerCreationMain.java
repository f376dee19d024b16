/*
 * Starts the consumer-side Spring Boot application, registering it with service discovery and
 * enabling Feign client interfaces for calls to other services.
 */
package com.fenrirel.poetry;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;

@SpringBootApplication
@EnableDiscoveryClient
@EnableFeignClients
public class ConsumerCreationMain {
    public static void main(String[] args) {
        SpringApplication.run(ConsumerCreationMain.class, args);
    }
}
