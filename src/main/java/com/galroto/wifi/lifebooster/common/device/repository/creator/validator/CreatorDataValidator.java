/*
 * Validators return DATA_OK for usable data, or a nonzero error code otherwise.
 */
package com.galroto.wifi.lifebooster.common.device.repository.creator.validator;

public interface CreatorDataValidator<T> {

    int DATA_OK = 0;
    int NULL_DATA = 1;

    int hasValidCreatorData(T creatorData);

}
