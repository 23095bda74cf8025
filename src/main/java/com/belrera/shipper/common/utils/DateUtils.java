/*
 * Converts between date strings, Date objects and epoch milliseconds with SimpleDateFormat, and
 * builds Chinese display text for countdowns, elapsed time and card dates. The millisecond and
 * display helpers are built on the parsing helpers, which return null when parsing fails.
 * Countdown helpers subtract System.currentTimeMillis and sort the difference into minutes, hours,
 * days, 30-day months and 360-day years. getOverTime finds the last task node with an action time
 * and writes an overdue or completed message, with a matching color, into a TextView.
 */
package com.belrera.shipper.common.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.belrera.shipper.R;
import com.belrera.shipper.common.bean.TaskNodesBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {


    /**
     * String 转 Date，空字符串返回当前时间
     */
    public static Date stringToDate(String time    , String format) {

        // Null or empty input returns the current moment without parsing, so stringToLong(time,
        // format) gives "now" for it.
        if(TextUtils.isEmpty(time)){
            return new Date();
        }


        // A new formatter is made on each call, using the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        Date date = null;

        try {

            date = sdf.parse(time);

        } catch (ParseException e) {
            // After a ParseException the trace is printed and date stays null, so the caller
            // receives null.
            e.printStackTrace();
        }

        return date;

    }

    /**
     * String 转 Date
     */
    public static Date stringToDate(String time){
        // Unlike the two-argument overload, empty input is not intercepted here. parse reads from
        // the start and may ignore trailing text, so a value that also has seconds still parses to
        // minute precision.
        String pattern = "yyyy-MM-dd HH:mm";

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        Date date = null;

        try {

            date = sdf.parse(time);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;

    }


    /**
     * String 转 Date 无时分秒
     */
    public static Date stringNoTimeToDate(String time){
        // Appending midnight lets a date-only string such as yyyy-MM-dd match the full pattern.
        String s = time + " 00:00:00";
        String pattern = "yyyy-MM-dd HH:mm:ss";

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        Date date = null;

        try {

            date = sdf.parse(s);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;

    }




    /**
     * String 转 Long
     */
    public static long stringToLong(String time    , String format) {

        // If the parse returned null, calling getTime on it throws NullPointerException.
        return stringToDate(time, format).getTime();

    }



    /**
     * String 转 Long
     */
    public static long stringToLong(String time){

        return stringToDate(time).getTime();

    }


    /**
     * Date 转 String
     */
    public static String dateToString(Date time    , String format) {



        SimpleDateFormat sdf = new SimpleDateFormat(format);



        String date  = sdf.format(time);

        return date;
    }


    /**
     * Long 转 String
     */
    public static String longToString(long time    , String format) {

        // longToDate formats and then reparses, so precision finer than the pattern is dropped.
        // With "yyyy-MM-dd HH:mm", seconds and milliseconds become zero. Formatting again yields
        // the same text as formatting the raw millis.
        Date date = longToDate(time,format);

        return dateToString(date, format);

    }


    /**
     * Long 转 Date
     */
    public static Date longToDate(long time, String format) {

        String date = dateToString(new Date(time), format);

        return stringToDate(date, format);

    }

    /**
     * 获取距离指定时间的剩余时间 ,单位精确到分钟
     */
    public static String getRestTime(String closingTime) {

        String restTime;

        long l = stringToLong(closingTime);

        long minute = 60000;//一分钟
        long hour = 60 * minute;//一小时
        long day = 24 * hour;//一天
        long month = 30 * day;//1个月

        // This is negative once the closing time has passed. Negative values are below an hour, so
        // they take the minutes branch: -300000 ms gives "-5 分钟".
        long restL = l - System.currentTimeMillis();

        // Integer division truncates. For 5,400,000 ms (90 minutes), the value is not below an
        // hour but is below a day, and 5,400,000 / 3,600,000 gives "1 个小时".
        if (restL < hour) {
            restTime = (int)(restL / minute) + " 分钟";
        } else if (restL < day) {
            restTime = (int)(restL / hour) + " 个小时";
        } else if (restL < month) {
            restTime = (int)(restL / day) + " 天";
        } else if (restL < 12 * month) {
            restTime = (int)(restL / month) + " 月";
        } else {
            restTime = (int)(restL / (12 * month)) + " 年";
        }

        return restTime;
    }

    /**
     * 将时间差值(毫秒)转为文字 ,单位精确到分钟
     */
    public static String getRestTime(long restL) {

        String restTime;

        long minute = 60000;//一分钟
        long hour = 60 * minute;//一小时
        long day = 24 * hour;//一天
        long month = 30 * day;//1个月

        // Same buckets as the String overload, but it takes a ready-made difference. getOverTime
        // passes an overdue span here.
        if (restL < hour) {
            restTime = (int)(restL / minute) + " 分钟";
        } else if (restL < day) {
            restTime = (int)(restL / hour) + " 个小时";
        } else if (restL < month) {
            restTime = (int)(restL / day) + " 天";
        } else if (restL < 12 * month) {
            restTime = (int)(restL / month) + " 月";
        } else {
            restTime = (int)(restL / (12 * month)) + " 年";
        }

        return restTime;
    }


    /**
     * 获取剩余天数 ,不足一天按一天计
     */
    public static String getRestDay(String closingTime) {

        if(TextUtils.isEmpty(closingTime)){
            return "服务器时间错误";
        }


        String restTime;

        long day = 86400000L;//一天

        long l = stringToLong(closingTime);

        // Truncates toward zero. 36 hours left gives 1, and anything under a day or already past
        // gives 0 or less.
        int days = (int)((l - System.currentTimeMillis()) / day);

        restTime = (days <= 0 ? 1 : days) + " 天";

        return restTime;
    }


    /**
     * 获取两个时间相差的小时数 ,不足一小时按一小时计
     */
    public static String getRestDay(String arrivalTime,String closingTime) {
        // Despite the name, this returns whole hours from closingTime to arrivalTime.
        if (TextUtils.isEmpty(arrivalTime) || TextUtils.isEmpty(closingTime)) {
            return "";
        }


        String restTime;

        long hour = 3600000L;//一小时


        // 150 minutes difference truncates to 2 hours. A zero or negative difference (arrival
        // before closing) is shown as 1.
        long l = stringToLong(arrivalTime) - stringToLong(closingTime);

        int hours = (int) (l / hour);

        restTime = (hours <= 0 ? 1 : hours) + " 小时";

        return restTime;
    }


    /**
     * 获取距离指定时间的剩余时间 ,单位精确到分钟，已过期按 1 分钟计
     */
    public static String getRestTime(String startTime,String format) {

        String restTime;

        // An empty startTime parses as now, so restL is at most 0 and the result is "1 分钟".
        Long l = stringToLong(startTime, format);

        long minute = 60000;//一分钟
        long hour = 60 * minute;//一小时
        long day = 24 * hour;//一天
        long month = 30 * day;//1个月

        long restL = l - System.currentTimeMillis();
        if(restL<=0){
            restTime = (int)1 + " 分钟";
            return restTime;
        }
        if (restL < hour) {
            restTime = (int)(restL / minute) + " 分钟";
        } else if (restL < day) {
            restTime = (int)(restL / hour) + " 个小时";
        } else if (restL < month) {
            restTime = (int)(restL / day) + " 天";
        } else if (restL < 12 * month) {
            // Unlike the other overloads, this months label reads "个月".
            restTime = (int)(restL / month) + " 个月";
        } else {
            restTime = (int)(restL / (12 * month)) + " 年";
        }

        return restTime;
    }


    /**
     * 获取距离指定时间已过去多久 ,超过半天则显示具体时间
     */
    public static String getBeforeTime(String startTime,String format) {

        String restTime;

        long l = stringToLong(startTime, format);

        long minute = 60000;//一分钟
        long hour = 60 * minute;//一小时
        long day = 24 * hour;//一天
        long halfDay = day / 2;

        // A start time in the future makes this negative, which is below a minute and reads "刚刚".
        long restL = System.currentTimeMillis()-l;
        if (restL < minute) {
            restTime = "刚刚";
        } else if (restL < hour) {
            restTime = (int)(restL / minute) + " 分钟前";
        }  else if (restL < halfDay) {
            restTime = (int)(restL / hour) + " 个小时前";
        }else {
            restTime = longToString(stringToLong(startTime, format),"yyyy 年 MM 月 dd 日 HH 点 mm 分");
        }

        return restTime;
    }


    public static int getYear(){
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        return year;
    }

    public static int getMonth(){
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so January becomes 1.
        int month = c.get(Calendar.MONTH)+1;
        return month;
    }

    public static int getDay(){
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    public static int getHour(){
        Calendar c = Calendar.getInstance();
        // Calendar.HOUR is the 12-hour field (0–11), not HOUR_OF_DAY.
        int hour= c.get(Calendar.HOUR);
        return hour;

    }

    public static int getMinute(){
        Calendar c = Calendar.getInstance();
        int minute= c.get(Calendar.MINUTE);
        return minute;
    }

    public static String getCardTime(String time) {
        if(TextUtils.isEmpty(time))return "服务器返回错误，未知时间";

        Date date  = stringToDate(time,"yyyy-MM-dd HH:mm:ss");

        // The Date getters use the default time zone, and getMonth counts from 0.
        int month= date.getMonth() +1;
        int day  = date.getDate();


        String result ;
        String s1 = "需在 " + month+ " 月 " + day + " 日 ";

        // The countdown text never goes below "1 分钟", because getRestTime with a format clamps
        // times that have passed.
        String s2 = "(" + getRestTime(time,"yyyy-MM-dd HH:mm:ss") + "后) 到达起运点";
        result = s1+s2;

        return result;
    }

    public static String getReleaseTime(String time) {
        // getBeforeTime returns either relative text or a full date, and "发布" is appended to
        // either.
        return getBeforeTime(time,"yyyy-MM-dd HH:mm:ss") +"发布";
    }
    public static String getIssueTime(String time) {
        return getBeforeTime(time,"yyyy-MM-dd HH:mm:ss") +"下发";
    }

    public static String getCardYmdms(String time) {
        if(TextUtils.isEmpty(time))return "服务器返回错误，未知时间";

         Date date = stringToDate(time,"yyyy-MM-dd HH:mm:ss");


        return dateToString(date, "yyyy 年 MM 月 dd 日 HH:mm");
    }

    public static String getCardMdms(String time) {
        if(TextUtils.isEmpty(time))return "服务器返回错误，未知时间";

        Date date = stringToDate(time,"yyyy-MM-dd HH:mm:ss");


        return dateToString(date, " MM 月 dd 日 HH:mm");
    }

    public static String getCardMd(String time) {
        if(TextUtils.isEmpty(time))return "服务器返回错误，未知时间";

        Date date = stringToDate(time,"yyyy-MM-dd HH:mm:ss");


        return dateToString(date, " MM 月 dd 日 ");
    }

/**
 * Requires a non-empty node list, because taskNodes.get(index) is read unconditionally. Node order
 * is taken as route order.
 */
public static void getOverTime(TextView tvOverTime, List<TaskNodesBean> taskNodes) {


    // 最后一个已有到达时间的节点
    int index = 0;

    // Keeps the last node with a non-empty action_time. If none has one, index stays 0.
    for (int i = 0; i < taskNodes.size(); i++){
        if(!TextUtils.isEmpty(taskNodes.get(i).action_time)){
            index = i;
        }
    }

    // When the last reached node is also the last node in the list, there is no next node and the
    // completed branch is taken.
    boolean hasNext = index + 1 < taskNodes.size();
    long pl = hasNext ? stringToLong(taskNodes.get(index+1).plan_time,"yyyy-MM-dd HH:mm:ss") : 0;

    // Overdue means the next node's planned time has already passed.
    if (hasNext && pl<System.currentTimeMillis()){

        // action 0 labels the node as a loading point, and any other value as an unloading point.
        // index + 1 is its 1-based position.
        String action = taskNodes.get(index).action==0?" 装货点，已超时 ":" 卸货点，已超时 ";

        // The overdue span is positive here, so getRestTime(long) gives the minutes, hours or
        // larger unit by which it is late.
        String s =  "未按时到达 " + (index +1) + action + getRestTime(System.currentTimeMillis() - pl);
        tvOverTime.setText(s);
        tvOverTime.setTextColor(tvOverTime.getContext().getResources().getColor(R.color.c_fe3b31));
    }else {
        String action = taskNodes.get(index).action==0?" 装货点，完成装货":" 卸货点，完成卸货";

        // If no node had an action_time, node 0's empty time makes getCardMdms return its error
        // text.
        String s = "已于" + getCardMdms(taskNodes.get(index).action_time) + "到达" + (index +1)+action;
        tvOverTime.setText(s);
        tvOverTime.setTextColor(tvOverTime.getContext().getResources().getColor(R.color.c_a8adb3));
    }


}



}
