/*
 * Callback that receives three int values in one call, declared next to named int constants
 * ranging from 1 to 32.
 */
package v9;

public interface IntTripleCallback {
    int FIRST = 1;
    int SECOND = 2;
    int TEN = 10;
    int ELEVEN = 11;
    int TWELVE = 12;
    int THIRTEEN = 13;
    int FOURTEEN = 14;
    int FIFTEEN = 15;
    int TWENTY_ONE = 21;
    int TWENTY_TWO = 22;
    int TWENTY_THREE = 23;
    int THIRTY_ONE = 31;
    int THIRTY_TWO = 32;

    void onValues(int firstValue, int secondValue, int thirdValue);
}
