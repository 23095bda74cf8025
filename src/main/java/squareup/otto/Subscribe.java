package squareup.otto;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记事件处理方法：public、只有一个参数（事件类型）。对象注册到 {@link com.event.EventBus} 后，
 * 参数类型可接收的事件会在主线程上交给该方法。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
}
