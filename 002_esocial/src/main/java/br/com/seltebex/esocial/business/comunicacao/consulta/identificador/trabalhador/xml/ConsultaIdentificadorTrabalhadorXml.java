/*
 * Declares an empty public class with no fields or methods.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.identificador.trabalhador.xml;

public class ConsultaIdentificadorTrabalhadorXml {

}
