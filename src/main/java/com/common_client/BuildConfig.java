package com.common_client;

/**
 * common_client库的构建配置：各环境的配置（properties格式）
 */
public final class BuildConfig {
    public static final byte[] app_standard = "BASE_URL=https://api.freight.example\n".getBytes();
    public static final byte[] app_test = "BASE_URL=http://localhost:8580\n".getBytes();
}
