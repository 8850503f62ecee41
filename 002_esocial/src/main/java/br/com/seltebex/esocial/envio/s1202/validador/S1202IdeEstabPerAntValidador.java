/*
 * Validates the ideEstab groups of the earlier-period branch of S-1202. The list overload enforces
 * 1 to 500 entries, and each entry is checked for registration type "1" and a valid CNPJ. Each
 * entry's remunPerAnt is then passed to S1202RemunPerValidador with the flag set to false. The
 * messages of all entries are merged into one result.
 */
package br.com.seltebex.esocial.envio.s1202.validador;

import br.com.seltebex.esocial.business.integracao.s1202.dto.IdeEstabPerAntDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.Map;

/**
 * Validador do dto de business IdeEstabPerAntDTO
 */
public class S1202IdeEstabPerAntValidador {
	/**
	 * Largest number of ideEstab entries accepted in one list.
	 */
	private static final int 	   SIZE_MAX_LISTA = 500;
    /**
     * The only registration type accepted.
     */
    private static final String TP_INSC_VALIDO = "1";

    public static EsMensagens validar(IdeEstabPerAntDTO dto, String codCategoria, Map<String, ContratoTrabalhadorComVinculoModel> contratosComVinculo, Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo, Map<String, RubricaModel> rubricas, List<Tabela37Model> tabela37) {
        EsMensagens esMensagens = new EsMensagens();

        if (dto == null) {
            esMensagens.adicionarNovoErro("Grupo IdeEstab do período de apuração deve ser preenchido");

            return esMensagens;
        }

        // tpInsc must equal "1" exactly, so null or any other code is an error.
        if (!TP_INSC_VALIDO.equals(dto.getTpInsc())) {
            esMensagens.adicionarNovoErro("Tipo da inscrição não preenchido ou inválido");
        }

        // nrInsc must pass the CNPJ check in ValidadorDeDocumento.
        if (!ValidadorDeDocumento.ehCnpjValido(dto.getNrInsc())) {
            esMensagens.adicionarNovoErro("Número da inscrição não preenchido ou inválido");
        }
        
        // The false flag marks this as earlier-period remuneration. The current-period validator
        // passes true to the same method.
        esMensagens.adicionar(S1202RemunPerValidador.validar(dto.getRemunPerAnt(), codCategoria, contratosComVinculo, contratosSemVinculo, rubricas, false, tabela37));

        return esMensagens;
    }

    public static EsMensagens validar(List<IdeEstabPerAntDTO> lista, String codCategoria, Map<String, ContratoTrabalhadorComVinculoModel> contratosComVinculo, Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo, Map<String, RubricaModel> rubricas, List<Tabela37Model> tabela37) {
        EsMensagens esMensagens = new EsMensagens();

        // A null or empty list, or one with more than 500 entries, yields a single error and
        // validates no entry.
        if (lista == null || lista.isEmpty()) {
            esMensagens.adicionarNovoErro("Grupo ideEstab no idePeriodo deve ter pelo menos uma entrada");

            return esMensagens;
        }
        
        if (lista.size() > SIZE_MAX_LISTA) {
        	esMensagens.adicionarNovoErro("Grupo ideEstab no idePeriodo deve ter no máximo " + SIZE_MAX_LISTA + " entradas");

            return esMensagens;
        }

        for (IdeEstabPerAntDTO ideEstab : lista) {
        	esMensagens.adicionar(validar(ideEstab, codCategoria, contratosComVinculo, contratosSemVinculo, rubricas, tabela37));
        }

        return esMensagens;
    }
}
