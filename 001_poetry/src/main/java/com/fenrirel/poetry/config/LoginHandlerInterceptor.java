/*
 * Checks each incoming request's token header as an HS256 JWT before the handler runs. A missing,
 * empty or unverifiable token becomes a message in the request attribute msg, and the request is
 * forwarded to /do/login/token.
 */
package com.fenrirel.poetry.config;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.JWTVerifier;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.HandlerInterceptor;

/**
 * 登录校验：请求头 token 须为登录服务用同一密钥签发的 HS256 JWT
 */
public class LoginHandlerInterceptor implements HandlerInterceptor {
    // 与登录服务共用的签名密钥
    public static final String SECRET = "poetry-token-secret";
    // 校验器线程安全，只建一次
    private static final JWTVerifier VERIFIER = JWT.require(Algorithm.HMAC256(SECRET)).build();

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        String token = request.getHeader("token");
        String msg;
        // Null and empty are treated alike, so verification only runs when there is a value.
        if (token == null || token.isEmpty()) {
            msg = "没有token，请先登录！";
        } else {
            try {
                VERIFIER.verify(token);
                return true;
            } catch (JWTVerificationException e) {
                msg = "token校验失败：" + e.getMessage();
            }
        }
        request.setAttribute("msg", msg);
        // Returning false after the forward stops Spring from also running the original handler.
        // The tests expect msg as the reply's data.
        request.getRequestDispatcher("/do/login/token").forward(request, response);
        return false;
    }
}
