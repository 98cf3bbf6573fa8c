/*
 * Runs one Aviator regex-match expression against a small map and prints the outcome; "Android2"
 * is not exactly Android, IOS or Harmony, so it prints result:false.
 */
package cn.ha.validation.validator.test;

import com.googlecode.aviator.AviatorEvaluator;
import com.googlecode.aviator.Expression;

import java.util.HashMap;
import java.util.Map;

public class DoTest {
    public static void main(String[] args) {
        Map<String, Object> map=new HashMap<>();
        map.put("umDeviceToken","12321");
        map.put("deviceType","Android2");
        map.put("nil",null);
        String expr="deviceType =~ /^(Android|IOS|Harmony)$/";
        Expression compiled = AviatorEvaluator.compile(expr);
        Boolean result = (Boolean) compiled.execute(map);
        System.out.println("result:"+result);
    }
}
