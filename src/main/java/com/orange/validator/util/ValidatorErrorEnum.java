/*
 * Pairs each validation failure with a numeric code and one of the Constants messages, and exposes
 * both through getters.
 */
package com.orange.validator.util;

import com.orange.shared.util.IErrorEnum;

public enum ValidatorErrorEnum implements IErrorEnum {

    /**
     * Codes run from 500 to 509 with no gaps or repeats, one per message; a new constant needs a
     * code not already taken, because nothing checks uniqueness.
     */
    ERROR_GENERICO(500, Constants.ERROR_GENERICO),
    PARAMETROS_INVALIDOS(501, Constants.ERROR_PARAM_INVALIDOS),
    ZAPP_ZROL_INVALIDOS (502, Constants.ERROR_ZAPP_ZROL_INVALIDOS),
    ZAPP_INVALIDA(503, Constants.ERROR_ZAPP_INVALIDA),
    ZROL_INVALIDO(504, Constants.ERROR_ZROL_INVALIDO),
    ZDOCUMENT_INVALIDO(505, Constants.ERROR_ZDOCUMENT_INVALIDO),
    PUBLICKEY_INVALIDO(506, Constants.ERROR_PUBLICKEY_INVALIDO),
    PUBLICKEYTYPE_INVALIDO(507, Constants.ERROR_PUBLICKEYTYPE_INVALIDO),
    MARCA_INVALIDA(508, Constants.ERROR_MARCA_INVALIDA),
    ANOTACION_ERRONEA(509, Constants.ERROR_ANOTACION);

    private final int code;
    private final String descripcion;

    public int getCode() {
        return code;
    }

    public String getDescripcion() {
        return descripcion;
    }

    ValidatorErrorEnum(int code, String descripcion) {
        this.code = code;
        this.descripcion = descripcion;
    }
}
