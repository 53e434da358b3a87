/*
 * Gathers the hyphenated credential key names, the Spanish error texts used by ValidatorErrorEnum,
 * and a FORBIDDEN marker string.
 */
package com.orange.validator.util;

public class Constants {

    /**
     * Key names are lower-case and hyphenated; only Z_TID is written in capitals, so a
     * case-sensitive lookup must use it exactly as written.
     */
    public static final String Z_LOGIN = "z-login";
    public static final String Z_LOGIN_TYPE = "z-login-type";
    public static final String Z_DOCUMENT_TYPE = "z-document-type";
    public static final String Z_DOCUMENT = "z-document";
    public static final String Z_LINE_SELECTED = "z-line-selected";
    public static final String Z_ROL = "z-rol";
    public static final String Z_SFID = "z-sfid";
    public static final String Z_APP = "z-app";
    public static final String Z_TID = "Z-TID";

    /**
     * Every specific message below except ERROR_ANOTACION starts with this text followed by a
     * reason, so matching on this prefix catches all of them but that one.
     */
    public static final String ERROR_GENERICO = "No se puede validar la petición";
    public static final String ERROR_PARAM_INVALIDOS = "No se puede validar la petición. No se han recibido correctamente los parámetros para el servicio solicitado";
    public static final String ERROR_ZAPP_ZROL_INVALIDOS = "No se puede validar la petición. No se reconoce el perfil (z-rol) proporcionado para la aplicacion (z-app) llamante";
    public static final String ERROR_ZAPP_INVALIDA = "No se puede validar la petición. No se reconoce el sistema llamante";
    public static final String ERROR_ZROL_INVALIDO = "No se puede validar la petición. Rol no autorizado";
    public static final String ERROR_ZDOCUMENT_INVALIDO = "No se puede validar la petición. Documento no autorizado";
    public static final String ERROR_PUBLICKEY_INVALIDO = "No se puede validar la petición. Recurso no autorizado";
    public static final String ERROR_PUBLICKEYTYPE_INVALIDO = "No se puede validar la petición. Tipo de recurso no contemplado";
    public static final String ERROR_MARCA_INVALIDA = "No se puede validar la petición. Marca incorrecta";
    public static final String ERROR_ANOTACION = "No se puede generar la petición al validador";

    /**
     * Kept apart from the error texts; none of the enum constants refers to it.
     */
    public static final String FORBIDDEN = "FORBIDDEN BY VALIDATOR";

}
