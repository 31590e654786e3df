/*
 * Holds one equation and its expected answer, both kept as plain strings.
 */
package com.quanetro.pocket_life;

public class StudyMathEquation {
    public String equation;
    public String answer;

    public StudyMathEquation(String equation, String answer) {
        this.equation = equation;
        this.answer = answer;
    }
}
