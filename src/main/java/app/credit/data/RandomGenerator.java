/*
 * Picks a random whole number from min to max inclusive and multiplies it by ten; for example, 1
 * and 5 yield 10, 20, 30, 40 or 50.
 */
package app.credit.data;

/**
 * 随机数生成器
 */
public class RandomGenerator {
    public static class RandomHolder {
        public static final RandomGenerator INSTANCE = new RandomGenerator();
    }

    public long randomInRange(long min, long max) {
        long value = (long) (Math.random() * (max - min + 1) + min);
        // 转化为10的倍数
        value *= 10;
        return value;
    }
}
