/*
 * Runs one opcode per execute call over int, long and reference stacks that share one stack
 * pointer. The caller passes values in through intInput, longInput and refInput, and reads results
 * from intOutput, longOutput and refOutput. Reference locals sit from refStack[8] on, filled by
 * whichever constructor matches the argument count and null otherwise; longStack[9], [14] and [17]
 * serve as long locals. Opcode 3 opens a read window over popped slots, which opcodes 4, 8 and 12
 * consume in order. Opcodes outside 1 to 45 come back as the return value.
 */
package com.stripe.cots.content;

// Small stack machine: locals live from refStack[8] on, the operand stacks share one stack pointer.
public class StackMachine {
    private final int[] intStack = new int[19];
    private final long[] longStack = new long[19];
    private final float[] floatStack = new float[19];
    private final double[] doubleStack = new double[19];
    public long longInput;
    /**
     * Uses the same indices as the typed stacks, so a reference pushed at slots 8 to 13 overwrites
     * a constructor-supplied local. Any access past slot 18 throws ArrayIndexOutOfBoundsException.
     */
    private final Object[] refStack = new Object[19];
    public Object refInput;
    public Object refOutput;
    public int intOutput;
    public int intInput;
    public long longOutput;
    private int stackPointer;
    /**
     * Stays -1 until opcode 3 runs; a read before that throws ArrayIndexOutOfBoundsException.
     */
    private int readIndex;
    /**
     * Each constructor places its arguments in order from slot 8 upward; slots it does not reach
     * stay null.
     */
    public StackMachine(Object obj0, Object obj1, Object obj2, Object obj3, Object obj4, Object obj5){
        refStack[8] = obj0;
        refStack[9] = obj1;
        refStack[10] = obj2;
        refStack[11] = obj3;
        refStack[12] = obj4;
        refStack[13] = obj5;
        stackPointer = 0;
        readIndex = -1;
    }
    public StackMachine(Object obj0, Object obj1){
        refStack[8] = obj0;
        refStack[9] = obj1;
        stackPointer = 0;
        readIndex = -1;
    }
    public StackMachine(Object obj0){
        refStack[8] = obj0;
        stackPointer = 0;
        readIndex = -1;
    }
    public StackMachine(Object obj0, Object obj1, Object obj2){
        refStack[8] = obj0;
        refStack[9] = obj1;
        refStack[10] = obj2;
        stackPointer = 0;
        readIndex = -1;
    }
    public StackMachine(Object obj0, Object obj1, Object obj2, Object obj3){
        refStack[8] = obj0;
        refStack[9] = obj1;
        refStack[10] = obj2;
        refStack[11] = obj3;
        stackPointer = 0;
        readIndex = -1;
    }
    public StackMachine(Object obj0, Object obj1, Object obj2, Object obj3, Object obj4){
        refStack[8] = obj0;
        refStack[9] = obj1;
        refStack[10] = obj2;
        refStack[11] = obj3;
        refStack[12] = obj4;
        stackPointer = 0;
        readIndex = -1;
    }
    // Runs one opcode; returns 0 when handled, otherwise the opcode itself.
    public int execute(int index) {
        switch (index) {
            case 1:
                refStack[stackPointer++] = refInput;
                break;
            case 2:
                // Stores the top reference into local slot 12 and leaves it on the stack, so
                // stackPointer ends where it began.
                stackPointer -= 1;
                Object value = refStack[stackPointer];
                refStack[stackPointer] = null;
                refStack[12] = value;
                stackPointer += 1;
                refStack[stackPointer - 1] = value;
                break;
            case 3:
                // Drops intInput slots and points readIndex at the lowest. With stackPointer 7 and
                // intInput 2, readIndex becomes 5, so the next reads take slots 5 and then 6.
                stackPointer -= intInput;
                readIndex = stackPointer;
                break;
            case 4:
                refOutput = refStack[readIndex];
                refStack[readIndex++] = null;
                break;
            case 5:
                longStack[stackPointer] = longInput;
                stackPointer += 1;
                break;
            case 6:
                stackPointer -= 1;
                // Pops a long into long local 14.
                longStack[14] = longStack[stackPointer];
                break;
            case 7:
                refStack[stackPointer] = refStack[8];
                stackPointer += 1;
                break;
            case 8:
                longOutput = longStack[readIndex++];
                break;
            case 9:
                // Replaces the top slot: its reference is cleared and long local 14 takes its
                // place, with stackPointer unchanged.
                stackPointer -= 1;
                refStack[stackPointer] = null;
                longStack[stackPointer] = longStack[14];
                stackPointer += 1;
                break;
            case 10:
                stackPointer -= 1;
                longStack[9] = longStack[stackPointer];
                break;
            case 11:
                intStack[stackPointer] = 0;
                stackPointer += 1;
                break;
            case 12:
                intOutput = intStack[readIndex++];
                break;
            case 13:
                intStack[stackPointer] = intInput;
                stackPointer += 1;
                break;
            case 14:
                stackPointer -= 1;
                refStack[stackPointer] = null;
                break;
            case 15:
                longStack[stackPointer] = longStack[9];
                stackPointer += 1;
                break;
            case 16:
                stackPointer -= 1;
                longStack[17] = longStack[stackPointer];
                break;
            case 17:
                intStack[stackPointer] = 64;
                stackPointer += 1;
                break;
            case 18:
                // Pushes three zero ints.
                intStack[stackPointer] = 0;
                stackPointer += 1;
                intStack[stackPointer] = 0;
                stackPointer += 1;
                intStack[stackPointer] = 0;
                stackPointer += 1;
                break;
            case 19:
                intStack[stackPointer] = 18344;
                stackPointer += 1;
                break;
            case 20:
                // Subtracts the popped top and keeps the low 16 bits as an unsigned value, so 5 -
                // 7 = -2 becomes 65534.
                stackPointer -= 1;
                intStack[stackPointer - 1] -= intStack[stackPointer];
                intStack[stackPointer - 1] = (char) intStack[stackPointer - 1];
                break;
            case 21:
                longStack[stackPointer] = longStack[17];
                stackPointer += 1;
                break;
            case 22:
                // Compares the top long with 0 and writes -1, 0 or 1 into the int array at the
                // same slot, so -5L becomes -1. stackPointer ends where it began.
                longStack[stackPointer] = 0L;
                stackPointer += 1;
                stackPointer -= 1;
                intStack[stackPointer - 1] = Long.compare(longStack[stackPointer - 1], longStack[stackPointer]);
                break;
            case 23:
                stackPointer -= 1;
                // Pops and adds; int overflow wraps around.
                intStack[stackPointer - 1] += intStack[stackPointer];
                break;
            case 24:
                // Truncates the top int in place to an unsigned 16-bit value, so 70000 becomes
                // 4464.
                intStack[stackPointer - 1] = (char) intStack[stackPointer - 1];
                break;
            case 25:
                // Swaps the top reference slot for the int 1 without changing stackPointer.
                stackPointer -= 1;
                refStack[stackPointer] = null;
                intStack[stackPointer] = 1;
                stackPointer += 1;
                break;
            case 26:
                intStack[stackPointer] = 2;
                stackPointer += 1;
                break;
            case 27:
                // Reduces the top int modulo 2 in place; a negative odd value gives -1.
                intStack[stackPointer] = 2;
                stackPointer += 1;
                stackPointer -= 1;
                intStack[stackPointer - 1] %= intStack[stackPointer];
                break;
            case 28:
                // Copies the top int to intOutput without popping it.
                intOutput = intStack[stackPointer - 1];
                break;
            case 29:
                break;
            case 30:
                intStack[stackPointer] = 49;
                stackPointer += 1;
                break;
            case 31:
                // Pops and adds, then duplicates the sum: a b becomes s s, where s = a + b.
                stackPointer -= 1;
                intStack[stackPointer - 1] += intStack[stackPointer];
                intStack[stackPointer] = intStack[stackPointer - 1];
                stackPointer += 1;
                break;
            case 32:
                // Reduces the top int modulo 128 in place, keeping its sign.
                intStack[stackPointer] = 128;
                stackPointer += 1;
                stackPointer -= 1;
                intStack[stackPointer - 1] %= intStack[stackPointer];
                break;
            case 33:
                stackPointer -= 1;
                // A zero divisor throws ArithmeticException.
                intStack[stackPointer - 1] %= intStack[stackPointer];
                break;
            case 34:
                stackPointer -= 1;
                intOutput = intStack[stackPointer] != 0 ? 1 : 0;
                break;
            case 35:
                // Hands out the top reference and clears its slot while stackPointer stays put.
                refOutput = refStack[stackPointer - 1];
                refStack[stackPointer - 1] = null;
                break;
            case 36:
                refStack[stackPointer] = null;
                stackPointer += 1;
                break;
            case 37:
                stackPointer -= 1;
                intOutput = intStack[stackPointer];
                break;
            case 38:
                intStack[stackPointer] = 1;
                stackPointer += 1;
                break;
            case 39:
                // Clears only the slots below stackPointer, so locals at 8 to 13 survive whenever
                // stackPointer is 8 or less. The stack then holds refInput alone.
                for (int i0 = stackPointer - 1; i0 >= 0; i0--) {
                    refStack[i0] = null;
                }
                stackPointer = 1;
                refStack[0] = refInput;
                break;
            case 40:
                // Pushes the int 2 twice.
                intStack[stackPointer] = 2;
                stackPointer += 1;
                intStack[stackPointer] = 2;
                stackPointer += 1;
                break;
            case 41:
                // The remainder lands in the slot that is popped next, so the net effect drops two
                // slots and clears the lower one's reference. A zero divisor still throws
                // ArithmeticException.
                stackPointer -= 1;
                intStack[stackPointer - 1] %= intStack[stackPointer];
                stackPointer -= 1;
                refStack[stackPointer] = null;
                break;
            case 42:
                intStack[stackPointer] = 3858;
                stackPointer += 1;
                break;
            case 43:
                intStack[stackPointer] = 16;
                stackPointer += 1;
                break;
            case 44:
                stackPointer -= 1;
                // Turns a b c into a + (b >> c). The shift is arithmetic and uses only the low
                // five bits of c, so 3, 0x50000, 16 gives 8.
                intStack[stackPointer - 1] >>= intStack[stackPointer];
                stackPointer -= 1;
                intStack[stackPointer - 1] += intStack[stackPointer];
                break;
            case 45:
                // Pushes 2 twice, then takes 2 % 2, so the net effect is pushing one 0.
                intStack[stackPointer] = 2;
                stackPointer += 1;
                intStack[stackPointer] = 2;
                stackPointer += 1;
                stackPointer -= 1;
                intStack[stackPointer - 1] %= intStack[stackPointer];
                break;
            default:
                return index;
        };
        return 0;
    }
}
