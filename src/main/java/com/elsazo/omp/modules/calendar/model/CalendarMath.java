/*
 * Integer ceiling division: the truncated quotient is raised by one whenever a remainder is left.
 */
package com.elsazo.omp.modules.calendar.model;

public final class CalendarMath {

    public static final int ceilDivide(int dividend, int divisor) {
        return ceilDivideCore(dividend, divisor);
    }

    public static final int ceilDivideCore(int dividend, int divisor) {
        int quotient = dividend / divisor;
        // With positive operands, 10 and 3 give quotient 3 and remainder 1, so 4, while 9 and 3
        // give exactly 3. A zero divisor throws ArithmeticException.
        return dividend % divisor == 0 ? quotient : quotient + 1;
    }
}
