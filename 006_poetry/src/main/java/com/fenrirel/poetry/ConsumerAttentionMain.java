/*
 * Boots the Spring application serving the follow endpoints and, through discovery-client support,
 * registers it with a service registry.
 */
package com.fenrirel.poetry;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;

@SpringBootApplication
@EnableDiscoveryClient // 注册到服务注册中心
public class ConsumerAttentionMain {
    public static void main( String[] args ) {
        SpringApplication.run(ConsumerAttentionMain.class,args);
    }
}
