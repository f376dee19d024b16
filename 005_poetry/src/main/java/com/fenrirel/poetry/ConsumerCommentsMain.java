/*
 * Boots the Spring application serving comments and enables discovery-client registration, so the
 * service can be found through a registry.
 */
package com.fenrirel.poetry;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;

@SpringBootApplication
@EnableDiscoveryClient
public class ConsumerCommentsMain {
    public static void main(String[] args) {
        SpringApplication.run(ConsumerCommentsMain.class,args);
    }
}
