/*
 * Saves device and app attributes as preference entries through ImageUtils, with one key constant
 * per attribute, a getter that reads it and a setter that writes it. A lazily created shared
 * instance keeps the Context it was first given. Getters for OS version, device id, OAID, device
 * model and app version fall back to a live value when the stored string is empty. That fallback
 * is returned but never saved, so it is recomputed on each call until a setter stores a value. The
 * simulator and root flags are stored as booleans, and every other attribute as a string.
 */
package com.valnenex.sdk.net.model;

import android.content.Context;
import android.os.Build;

import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.statistics.util.Util;

public class PhoneModel {
    private static PhoneModel instance;

    /**
     * The context from the first call is kept, and later arguments are ignored once the instance
     * exists.
     */
    public static PhoneModel getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneModel(context);
        }
        return instance;
    }
    /**
     * The constructor is public, so instances apart from the shared one can be built. They use the
     * same key constants but the context passed here.
     */
    public PhoneModel(Context context){
        this.context = context;
    }
    /**
     * Every getter and setter hands this context to ImageUtils. The field is public, so
     * reassigning it changes the context every later storage call uses.
     */
    public Context context;
    public static final String DYW_NETWORK = "DYW_NETWORK";//网络类型
    public String getNetwork() {
        return ImageUtils.getStringKeyForValue(context, DYW_NETWORK);
    }

    public void setNetwork(String network) {
        ImageUtils.setSharePreferences(context, DYW_NETWORK, network);
    }

    public static final String DYW_SCREEN_RESOLUTION = "DYW_SCREEN_RESOLUTION";//屏幕分辨率
    public String getScreenResolution() {
        return ImageUtils.getStringKeyForValue(context, DYW_SCREEN_RESOLUTION);
    }

    public void setScreenResolution(String screenResolution) {
        ImageUtils.setSharePreferences(context, DYW_SCREEN_RESOLUTION, screenResolution);
    }

    public static final String DYW_SYSTEM = "DYW_SYSTEM";//操作系统版本
    public String getSystem() {
        String system = ImageUtils.getStringKeyForValue(context, DYW_SYSTEM);
        // An empty stored value means no version was saved, so the running OS release string (for
        // example "13") is returned instead.
        if (system.equals("")){
            system = Build.VERSION.RELEASE;
        }
        return system;
    }

    public void setSystem(String system) {
        ImageUtils.setSharePreferences(context, DYW_SYSTEM, system);
    }

    public static final String DYW_PROCESSOR_MODEL = "DYW_PROCESSOR_MODEL";//处理器型号
    public String getProcessorModel() {
        return ImageUtils.getStringKeyForValue(context, DYW_PROCESSOR_MODEL);
    }

    public void setProcessorModel(String processorModel) {
        ImageUtils.setSharePreferences(context, DYW_PROCESSOR_MODEL, processorModel);
    }

    public static final String DYW_BASEBAND = "DYW_BASEBAND";//基带版本
    public String getBaseband() {
        return ImageUtils.getStringKeyForValue(context, DYW_BASEBAND);
    }

    public void setBaseband(String baseband) {
        ImageUtils.setSharePreferences(context, DYW_BASEBAND, baseband);
    }

    public static final String DYW_DEVICE_ID = "DYW_DEVICE_ID";//设备唯一识别码
    public String getDeviceId() {
        String deviceId = ImageUtils.getStringKeyForValue(context, DYW_DEVICE_ID);
        // With nothing stored, the id is derived by Util on each call until setDeviceId saves one.
        if (deviceId.equals("")){
            deviceId = Util.getDeviceParams(context);
        }
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        ImageUtils.setSharePreferences(context, DYW_DEVICE_ID, deviceId);
    }

    public static final String DYW_OAID = "DYW_OAID";//OAID
    public String getOaid() {
        String oaid = ImageUtils.getStringKeyForValue(context, DYW_OAID);
        // The same empty-value fallback as the device id applies, using a different Util call.
        if (oaid.equals("")){
            oaid = Util.getMSADeviceParams(context);
        }
        return oaid;
    }

    public void setOaid(String oaid) {
        ImageUtils.setSharePreferences(context, DYW_OAID, oaid);
    }

    public static final String DYW_DEVICE_MODEL = "DYW_DEVICE_MODEL";//设备型号
    public String getDeviceModel() {
        String deviceModel = ImageUtils.getStringKeyForValue(context, DYW_DEVICE_MODEL);
        // Build.MODEL is returned as is, so spaces stay in it, unlike values saved through
        // setDeviceModel.
        if (deviceModel.equals("")){
            deviceModel = Build.MODEL;
        }
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        // Spaces become hyphens before saving, so "Pixel 7 Pro" is stored as "Pixel-7-Pro". A null
        // argument throws here because replaceAll is called on it.
        ImageUtils.setSharePreferences(context, DYW_DEVICE_MODEL, deviceModel.replaceAll(" ", "-"));
    }

    public static final String DYW_DEVICE_BRAND = "DYW_DEVICE_BRAND";//设备品牌
    public String getDeviceBrand() {
        return ImageUtils.getStringKeyForValue(context, DYW_DEVICE_BRAND);
    }

    public void setDeviceBrand(String deviceBrand) {
        ImageUtils.setSharePreferences(context, DYW_DEVICE_BRAND, deviceBrand);
    }

    public static final String DYW_MEMORY = "DYW_MEMORY";//内存
    public String getMemory(){
        return ImageUtils.getStringKeyForValue(context, DYW_MEMORY);
    }

    public void setMemory(String memory) {
        ImageUtils.setSharePreferences(context, DYW_MEMORY, memory);
    }

    public static final String DYW_REMAIN_MEMORY = "DYW_REMAIN_MEMORY";//剩余内存
    public String getRemainMemory(){
        return ImageUtils.getStringKeyForValue(context, DYW_REMAIN_MEMORY);
    }

    public void setRemainMemory(String remainMemory) {
        ImageUtils.setSharePreferences(context, DYW_REMAIN_MEMORY, remainMemory);
    }

    public static final String DYW_CPU_COUNT = "DYW_CPU_COUNT";//cpu个数
    /**
     * The getter and setter names differ in style (getCpu_count and setCpuCount), but both use
     * DYW_CPU_COUNT.
     */
    public String getCpu_count() {
        return ImageUtils.getStringKeyForValue(context, DYW_CPU_COUNT);
    }

    public void setCpuCount(String cpuCount) {
        ImageUtils.setSharePreferences(context, DYW_CPU_COUNT, cpuCount);
    }

    public static final String DYW_CPU_MAX_FREQUENCY = "DYW_CPU_MAX_FREQUENCY";//cpu最大频率
    public String getCpu_max_frequency() {
        return ImageUtils.getStringKeyForValue(context, DYW_CPU_MAX_FREQUENCY);
    }

    public void setCpu_max_frequency(String cpu_max_frequency) {
        ImageUtils.setSharePreferences(context, DYW_CPU_MAX_FREQUENCY, cpu_max_frequency);
    }

    public static final String DYW_DISK_SIZE = "DYW_DISK_SIZE";//磁盘大小
    public String getDisk_size() {
        return ImageUtils.getStringKeyForValue(context, DYW_DISK_SIZE);
    }

    public void setDisk_size(String disk_size) {
        ImageUtils.setSharePreferences(context, DYW_DISK_SIZE, disk_size);
    }

    public static final String DYW_REMAIN_DISK_SIZE = "DYW_REMAIN_DISK_SIZE";//剩余磁盘大小
    public String getRemain_disk_size() {
        return ImageUtils.getStringKeyForValue(context, DYW_REMAIN_DISK_SIZE);
    }

    public void setRemain_disk_size(String remain_disk_size) {
        ImageUtils.setSharePreferences(context, DYW_REMAIN_DISK_SIZE, remain_disk_size);
    }

    public static final String DYW_APP_VERSION = "DYW_APP_VERSION";//app版本号
    public String getApp_version() {
        String version = ImageUtils.getStringKeyForValue(context, DYW_APP_VERSION);
        // With no stored version, the app version reported by CommonFunctionUtils is returned but
        // not saved.
        if (version.equals("")){
            version = CommonFunctionUtils.getDywGameVersion(context);
        }
        return version;
    }

    public void setApp_version(String app_version) {
        ImageUtils.setSharePreferences(context, DYW_APP_VERSION, app_version);
    }

    public static final String DYW_IS_SIMULATOR = "DYW_IS_SIMULATOR";//是否是模拟器
    public boolean isSimulator() {
        // This uses the boolean accessor, not the string one. setSimulator stores a boolean under
        // the same key, so the read and write types must stay paired.
        return ImageUtils.getStringKeyForBoolValue(context, DYW_IS_SIMULATOR);
    }

    public void setSimulator(boolean isSimulator) {
        ImageUtils.setSharePreferences(context, DYW_IS_SIMULATOR, isSimulator);
    }

    public static final String DYW_IS_ROOT = "DYW_IS_ROOT";//是否是ROOT
    public boolean isRoot() {
        return ImageUtils.getStringKeyForBoolValue(context, DYW_IS_ROOT);
    }

    /**
     * Stores a boolean like setSimulator does, and it is read back only through isRoot's boolean
     * accessor.
     */
    public void setRoot(boolean isRoot) {
        ImageUtils.setSharePreferences(context, DYW_IS_ROOT, isRoot);
    }
}
