CREATE TABLE IF NOT EXISTS customer (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(32) NOT NULL,
    customer_name VARCHAR(64),
    password VARCHAR(32),
    email VARCHAR(64),
    mobile VARCHAR(32),
    equipment_code VARCHAR(64),
    register_time DATETIME,
    client_version VARCHAR(32),
    channel_code VARCHAR(32),
    country_code VARCHAR(8),
    status VARCHAR(8),
    KEY idx_customer_uid (uid),
    KEY idx_customer_name (customer_name)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS app_user (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(32) NOT NULL,
    user_nick VARCHAR(64),
    user_avatar VARCHAR(255),
    gender VARCHAR(8),
    mobile VARCHAR(32),
    status VARCHAR(16),
    is_vip VARCHAR(8),
    vip_type VARCHAR(16),
    vip_start_time DATETIME,
    vip_end_time DATETIME,
    login_time DATETIME,
    create_time DATETIME,
    update_time DATETIME,
    KEY idx_app_user_uid (uid)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS account (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(32) NOT NULL,
    balance DECIMAL(12, 2),
    ios_balance DECIMAL(12, 2),
    status VARCHAR(16),
    create_time DATETIME,
    KEY idx_account_uid (uid)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS login_device_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(32),
    customer_name VARCHAR(64),
    equipment_code VARCHAR(64),
    device_token VARCHAR(128),
    client_type VARCHAR(16),
    resource VARCHAR(32),
    login_product VARCHAR(32),
    login_status VARCHAR(8),
    login_time DATETIME(3),
    offline_time DATETIME,
    create_time DATETIME,
    update_time DATETIME,
    KEY idx_login_device_uid (uid)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS other_platform_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(32),
    platform VARCHAR(16),
    platform_id VARCHAR(128),
    union_id VARCHAR(128),
    name VARCHAR(64),
    gender VARCHAR(8),
    iconurl VARCHAR(255),
    country VARCHAR(32),
    province VARCHAR(32),
    city VARCHAR(32),
    status VARCHAR(16),
    create_time DATETIME,
    update_time DATETIME,
    KEY idx_other_platform_uid (uid)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS operation_user (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(32) NOT NULL,
    name VARCHAR(64),
    department VARCHAR(64),
    status VARCHAR(16),
    login_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS coupon (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(32),
    coupon_code VARCHAR(32),
    coupon_amount DECIMAL(12, 2),
    coupon_type VARCHAR(8),
    receive_time DATETIME,
    expire_time DATETIME,
    status VARCHAR(8),
    KEY idx_coupon_uid (uid)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS app_user_children (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(32),
    cid VARCHAR(32),
    children_nick VARCHAR(64),
    children_sex VARCHAR(8),
    birthday DATE,
    children_avatar VARCHAR(255),
    status VARCHAR(16),
    KEY idx_children_uid (uid)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS children_read_history (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(32),
    cid VARCHAR(32),
    book_code VARCHAR(32),
    book_name VARCHAR(128),
    read_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user_comment (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    comment_code VARCHAR(32),
    uid VARCHAR(32),
    content VARCHAR(1024),
    create_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS home_page (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    column_code VARCHAR(32),
    module_code VARCHAR(32),
    module_title VARCHAR(64),
    module_type VARCHAR(16),
    sort INT,
    status VARCHAR(16),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS area (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    area_code VARCHAR(16),
    area_name VARCHAR(64),
    area_type VARCHAR(4)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS vip_card_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    card_code VARCHAR(32),
    card_name VARCHAR(64),
    price DECIMAL(12, 2),
    days INT,
    app_model VARCHAR(32)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS coin_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    coin_code VARCHAR(32),
    coin_name VARCHAR(64),
    price DECIMAL(12, 2),
    coin_amount DECIMAL(12, 2),
    app_model VARCHAR(32)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS order_header (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    order_code VARCHAR(32),
    uid VARCHAR(32),
    order_type VARCHAR(16),
    goods_name VARCHAR(128),
    order_amount DECIMAL(12, 2),
    coupon_code VARCHAR(32),
    status VARCHAR(16),
    create_time DATETIME,
    KEY idx_order_uid (uid)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user_feedback (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(32),
    content VARCHAR(1024),
    create_time DATETIME
) DEFAULT CHARSET = utf8mb4;
