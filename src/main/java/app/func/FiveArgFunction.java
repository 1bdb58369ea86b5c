package app.func;

/**
 * 五个参数的函数处理接口
 */
public interface FiveArgFunction<P1, P2, P3, P4, P5, R> {

}
