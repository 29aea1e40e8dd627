/*
 * Wraps an operation outcome: success(data) sets the flag and the payload, while fail() leaves
 * success false and data null, so callers check isSuccess before reading data.
 */
package kd.tmc.cff.business.dto;

public class CffOperateResultDTO<T> {

    private boolean success;
    private T data;

    public static <T> CffOperateResultDTO<T> success(T data) {
        CffOperateResultDTO<T> result = new CffOperateResultDTO<>();
        result.success = true;
        result.data = data;
        return result;
    }

    public static <T> CffOperateResultDTO<T> fail() {
        return new CffOperateResultDTO<>();
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
