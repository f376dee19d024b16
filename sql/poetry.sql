-- 诗词服务的数据库：所有服务共用
CREATE DATABASE IF NOT EXISTS poetry DEFAULT CHARACTER SET utf8mb4 COLLATE utf8mb4_unicode_ci;
USE poetry;

-- 词
CREATE TABLE IF NOT EXISTS poem (
    poem_id          BIGINT PRIMARY KEY AUTO_INCREMENT,
    poem_name        VARCHAR(255),
    poem_user_id     VARCHAR(64),
    poem_user        VARCHAR(255),
    poem_information TEXT,
    give_like        BIGINT NOT NULL DEFAULT 0,
    collection       BIGINT NOT NULL DEFAULT 0,
    `explain`        TEXT,
    time             VARCHAR(19)
) DEFAULT CHARSET = utf8mb4;

-- 诗
CREATE TABLE IF NOT EXISTS dynasty (
    dynasty_id          BIGINT PRIMARY KEY AUTO_INCREMENT,
    dynasty_name        VARCHAR(255),
    dynasty_user_id     VARCHAR(64),
    dynasty_user        VARCHAR(255),
    dynasty_information TEXT,
    give_like           BIGINT NOT NULL DEFAULT 0,
    collection          BIGINT NOT NULL DEFAULT 0,
    `explain`           TEXT,
    time                VARCHAR(19)
) DEFAULT CHARSET = utf8mb4;

-- 用户（由登录服务维护）
CREATE TABLE IF NOT EXISTS user (
    user_id  BIGINT PRIMARY KEY,
    username VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

-- 收藏
CREATE TABLE IF NOT EXISTS collection_poem (
    collection_id BIGINT PRIMARY KEY AUTO_INCREMENT,
    user_id       BIGINT,
    poem_id       BIGINT,
    time          VARCHAR(19)
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS collection_dynasty (
    collection_id BIGINT PRIMARY KEY AUTO_INCREMENT,
    user_id       BIGINT,
    dynasty_id    BIGINT,
    time          VARCHAR(19)
) DEFAULT CHARSET = utf8mb4;

-- 点赞
CREATE TABLE IF NOT EXISTS give_like_poem (
    give_like_id BIGINT PRIMARY KEY AUTO_INCREMENT,
    user_id      BIGINT,
    poem_id      BIGINT,
    time         VARCHAR(19),
    UNIQUE KEY (user_id, poem_id)
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS give_like_dynasty (
    give_like_id BIGINT PRIMARY KEY AUTO_INCREMENT,
    user_id      BIGINT,
    dynasty_id   BIGINT,
    time         VARCHAR(19),
    UNIQUE KEY (user_id, dynasty_id)
) DEFAULT CHARSET = utf8mb4;

-- 评论（comments_id 由服务生成）
CREATE TABLE IF NOT EXISTS comments_poem (
    comments_id          BIGINT PRIMARY KEY,
    poem_id              BIGINT,
    user_id              BIGINT,
    comments_information TEXT,
    time                 VARCHAR(19)
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS comments_dynasty (
    comments_id          BIGINT PRIMARY KEY,
    dynasty_id           BIGINT,
    user_id              BIGINT,
    comments_information TEXT,
    time                 VARCHAR(19)
) DEFAULT CHARSET = utf8mb4;

-- 回复：comments_id 为回复的评论，replyer_id 为被回复的评论
CREATE TABLE IF NOT EXISTS reply_poem (
    comments_id BIGINT,
    replyer_id  BIGINT
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS reply_dynasty (
    comments_id BIGINT,
    replyer_id  BIGINT
) DEFAULT CHARSET = utf8mb4;

-- 四季类型
CREATE TABLE IF NOT EXISTS seasons_poem (
    seasons_id BIGINT PRIMARY KEY AUTO_INCREMENT,
    poem_id    BIGINT,
    type       INT
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS seasons_dynasty (
    seasons_id BIGINT PRIMARY KEY AUTO_INCREMENT,
    dynasty_id BIGINT,
    type       INT
) DEFAULT CHARSET = utf8mb4;

-- 关注：followers 关注 by_followers
CREATE TABLE IF NOT EXISTS attention (
    attention_id BIGINT PRIMARY KEY AUTO_INCREMENT,
    followers    BIGINT,
    by_followers BIGINT,
    time         VARCHAR(19)
) DEFAULT CHARSET = utf8mb4;
