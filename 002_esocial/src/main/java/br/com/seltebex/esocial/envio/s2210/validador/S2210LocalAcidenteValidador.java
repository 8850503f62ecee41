/*
 * Validates the accident-location group of an S-2210 event and collects every problem found into
 * one EsMensagens, stopping early only when the group itself is null. The required and forbidden
 * address fields depend on tpLocal: Brazilian location types need CEP, município or UF, the
 * foreign-establishment type needs country and postal code and must not carry Brazilian fields,
 * and any other type must not carry country or postal code. Format checks then run whatever the
 * type. Logradouro type and country are looked up in the passed tables 20 and 06. Messages from
 * the ideLocalAcid subgroup, which also receives codCateg and dtAcid, are merged at the end.
 */
package br.com.seltebex.esocial.envio.s2210.validador;

import br.com.seltebex.esocial.business.integracao.s2210.dto.LocalAcidenteDTO;
import br.com.seltebex.esocial.model.tabelas.tabela06.Tabela06Model;
import br.com.seltebex.esocial.model.tabelas.tabela20.Tabela20Model;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoLocalAcidenteType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static br.com.seltebex.esocial.envio.ValidadorUtils.converte;
import static br.com.seltebex.esocial.envio.ValidadorUtils.possuiValor;
import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;
import static br.com.seltebex.esocial.envio.ValidadorUtils.tamanhoValido;

public class S2210LocalAcidenteValidador {

	/**
	 * VIA_PUBLICA is in the município/UF list but not in this one, so for a public road the CEP is
	 * optional while município and UF stay mandatory.
	 */
	private static final List<EsocialTipoLocalAcidenteType> TIPO_LOCAL_OGRIGA_PREENCHIMENTO_CEP = Arrays.asList(EsocialTipoLocalAcidenteType.ESTABELECIMENTO_EMPREGADOR_BRASIL, EsocialTipoLocalAcidenteType.ESTABELECIMENTO_TERCEIROS_ONDE_EMPREGADOR_PRESTA_SERVICOS, EsocialTipoLocalAcidenteType.AREA_RURAL);
	private static final List<EsocialTipoLocalAcidenteType> TIPO_LOCAL_OGRIGA_PREENCHIMENTO_MUNICIPOI_UF = Arrays.asList(EsocialTipoLocalAcidenteType.ESTABELECIMENTO_EMPREGADOR_BRASIL, EsocialTipoLocalAcidenteType.ESTABELECIMENTO_TERCEIROS_ONDE_EMPREGADOR_PRESTA_SERVICOS, EsocialTipoLocalAcidenteType.VIA_PUBLICA, EsocialTipoLocalAcidenteType.AREA_RURAL);

	public static EsMensagens validar(LocalAcidenteDTO vo, List<Tabela06Model> tabela06, List<Tabela20Model> tabela20, String codCateg, Date dtAcid) {
		final EsMensagens esMensagens = new EsMensagens();

		// Every later check dereferences vo, so a missing group yields exactly one error and
		// nothing else is checked.
		if (vo == null) {
			esMensagens.adicionarNovoErro("Grupo [localAcidente] deve ser preenchido");
			return esMensagens;
		}

		// A missing tpLocal is reported but validation goes on. Because the foreign-establishment
		// equals test below is false for null, a null tpLocal takes the else branch and forbids
		// pais and codPostal.
		if (!preenchido(vo.getTpLocal())) {
			esMensagens.adicionarNovoErroNaoVazio("Campo [tpLocal]");
		}

		// dscLocal is optional, so its length limit applies only when a value is present.
		if (preenchido(vo.getDscLocal())) {
			if (!tamanhoValido(vo.getDscLocal(), 1, 255)) {
				esMensagens.adicionarNovoErro("Campo [dscLocal] excedeu o tamanho máximo de 255 caracteres");
			}
		}

		if (preenchido(vo.getTpLograd())) {
			// Optional logradouro type, accepted only if it matches a code in table 20 after
			// converte adapts the list for possuiValor.
			if (!possuiValor(vo.getTpLograd(), converte(Tabela20Model.class, tabela20))) {
				esMensagens.adicionarNovoErro("Campo [tpLograd] inválido");
			}
		}

		// dscLograd (1 to 100) and nrLograd (1 to 10) are mandatory for every tpLocal.
		if (!preenchido(vo.getDscLograd(), 1, 100)) {
			esMensagens.adicionarNovoErro("Campo [dscLograd] inválido ou não preenchido");
		}

		if (!preenchido(vo.getNrLograd(), 1, 10)) {
			esMensagens.adicionarNovoErro("Campo [nrLograd] inválido ou não preenchido");
		}

		if (preenchido(vo.getComplemento()) && !tamanhoValido(vo.getComplemento(), 1, 30)) {
			esMensagens.adicionarNovoErro("Campo [complemento] excedeu o tamanho máximo de 30 caracteres.");
		}

		if (preenchido(vo.getBairro()) && !tamanhoValido(vo.getBairro(), 1, 90)) {
			esMensagens.adicionarNovoErro("Campo [bairro] excedeu o tamanho máximo de 90 caracteres.");
		}

		if (possuiValor(vo.getTpLocal(), TIPO_LOCAL_OGRIGA_PREENCHIMENTO_CEP)) {
			// Both bounds are 8, so the CEP must have exactly 8 characters here. Its digit format
			// is checked separately below.
			if (!preenchido(vo.getCep(), 8, 8)) {
				esMensagens.adicionarNovoErro("Campo [cep] inválido ou não preenchido");
			}
		}

		if (possuiValor(vo.getTpLocal(), TIPO_LOCAL_OGRIGA_PREENCHIMENTO_MUNICIPOI_UF)) {
			if (vo.getCodMunic() == null) {
				esMensagens.adicionarNovoErro("Campo [codMunic] inválido ou não preenchido");
			}

			if (!preenchido(vo.getUf())) {
				esMensagens.adicionarNovoErroNaoVazio("Campo [uf]");
			}
		}

		// For a foreign establishment the Brazilian address fields are forbidden and the foreign
		// ones are required, the reverse of the two lists above.
		if (EsocialTipoLocalAcidenteType.ESTABELECIMENTO_EMPREGADOR_EXTERIOR.equals(vo.getTpLocal())) {
			if (preenchido(vo.getCep())) {
				esMensagens.adicionarNovoErro("Campo [cep] não deve ser preenchido para [tplocal] do acidente = " + EsocialTipoLocalAcidenteType.ESTABELECIMENTO_EMPREGADOR_EXTERIOR.getDescricao());
			}

			if (vo.getCodMunic() != null) {
				esMensagens.adicionarNovoErro("Campo [codMunic] não deve ser preenchido para [tplocal] do acidente = " + EsocialTipoLocalAcidenteType.ESTABELECIMENTO_EMPREGADOR_EXTERIOR.getDescricao());
			}

			if (preenchido(vo.getUf())) {
				esMensagens.adicionarNovoErro("Campo [uf] não deve ser preenchido para [tplocal] do acidente = " + EsocialTipoLocalAcidenteType.ESTABELECIMENTO_EMPREGADOR_EXTERIOR.getDescricao());
			}

			if (!preenchido(vo.getPais())) {
				esMensagens.adicionarNovoErro("Campo [pais] deve ser preenchido para [tplocal] do acidente = " + EsocialTipoLocalAcidenteType.ESTABELECIMENTO_EMPREGADOR_EXTERIOR.getDescricao());
			}

			if (!preenchido(vo.getCodPostal())) {
				esMensagens.adicionarNovoErro("Campo [codPostal] deve ser preenchido para [tplocal] do acidente = " + EsocialTipoLocalAcidenteType.ESTABELECIMENTO_EMPREGADOR_EXTERIOR.getDescricao());
			}
		} else {
			if (preenchido(vo.getPais())) {
				esMensagens.adicionarNovoErro("Campo [pais] não deve ser preenchido para [tplocal] do acidente diferente de " + EsocialTipoLocalAcidenteType.ESTABELECIMENTO_EMPREGADOR_EXTERIOR.getDescricao());
			}

			if (preenchido(vo.getCodPostal())) {
				esMensagens.adicionarNovoErro("Campo [codPostal] não deve ser preenchido para [tplocal] do acidente diferente de " + EsocialTipoLocalAcidenteType.ESTABELECIMENTO_EMPREGADOR_EXTERIOR.getDescricao());
			}
		}

		// This runs for any tpLocal, so one bad CEP can give two errors. For example, "123" on a
		// CEP-required type fails the 8-character rule above and this pattern. "1234567A" passes
		// the length rule and fails only here.
		if (preenchido(vo.getCep()) && !vo.getCep().matches("\\d{8}")) {
			esMensagens.adicionarNovoErro("CEP incorreto");
		}

		// The accepted range is 1000000 to 9999999 inclusive. For example, 4106902 passes and
		// 123456 fails.
		if (vo.getCodMunic() != null && ( vo.getCodMunic().compareTo(new BigInteger("1000000")) < 0 || vo.getCodMunic().compareTo(new BigInteger("9999999")) > 0 ) ) {
			esMensagens.adicionarNovoErro("Código do município incorreto");
		}

		// This catches a UF that is present but not accepted by preenchido. A null UF is left to
		// the type-dependent rule above.
		if (vo.getUf() != null && !preenchido(vo.getUf())) {
			esMensagens.adicionarNovoErro("UF incorreto");
		}

		// An optional country is checked against the codes of table 06.
		if (preenchido(vo.getPais()) && !possuiValor(vo.getPais(), converte(Tabela06Model.class, tabela06))) {
			esMensagens.adicionarNovoErro("País inválido");
		}

		// A postal code, when present, must be 4 to 12 characters long, whatever tpLocal is.
		if (preenchido(vo.getCodPostal()) && !tamanhoValido(vo.getCodPostal(), 4, 12)) {
			esMensagens.adicionarNovoErro("Código postal inválido");
		}

		// The subgroup is validated even when errors were already found, and its messages are
		// appended to the same result.
		esMensagens.adicionar(S2210IdeLocalAcid.validarIdeLocalAcid(vo.getIdeLocalAcid(), vo.getTpLocal(), codCateg, dtAcid));

		return esMensagens;
	}

}
