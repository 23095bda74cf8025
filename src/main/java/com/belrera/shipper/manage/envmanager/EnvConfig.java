/*
 * Holds per-environment settings; EnvUtil fills BASE_URL from the loaded properties.
 */
package com.belrera.shipper.manage.envmanager;

/**
 * 抽取环境相关的配置
 */

public class EnvConfig {
    public String BASE_URL; //测试环境、正式环境地址不同

}
