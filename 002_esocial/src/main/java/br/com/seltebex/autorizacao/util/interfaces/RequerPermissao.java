package br.com.seltebex.autorizacao.util.interfaces;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marca um endpoint que exige sessao valida com pelo menos o nivel de permissao informado.
 * Na classe vale para os metodos que nao tem anotacao propria.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE })
public @interface RequerPermissao {

	NivelPermissao permissao();
}
