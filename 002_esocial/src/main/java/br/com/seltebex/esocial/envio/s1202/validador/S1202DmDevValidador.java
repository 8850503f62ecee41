/*
 * Validates the dmDev statements of S-1202. The list overload rejects a null, empty or oversized
 * list with a single message, and otherwise validates each entry and merges the results. The
 * single overload checks ideDmDev, codCateg against tabela01 and indRRA. It then delegates to the
 * RRA, current-period and earlier-period validators, passing each period validator both period
 * groups. All messages end up in one EsMensagens.
 */
package br.com.seltebex.esocial.envio.s1202.validador;

import br.com.seltebex.esocial.business.integracao.s1202.dto.DmDevDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.remuneracao.inforra.validador.InfoRraValidador;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.Map;

/**
 * Validador do dto de business DmDevDTO
 */
public class S1202DmDevValidador {
    /**
     * Largest number of dmDev entries accepted in one list.
     */
    private static final int SIZE_MAX_LISTA = 999;

    public static EsMensagens validar(DmDevDTO dto, List<String> tabela01, Map<String, ContratoTrabalhadorComVinculoModel> contratosComVinculo, Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo, Map<String, RubricaModel> rubricas, List<Tabela37Model> tabela37) {
        EsMensagens esMensagens = new EsMensagens();

        // A null entry adds one error and skips the remaining checks for that entry.
        if (dto == null) {
            esMensagens.adicionarNovoErro("Grupo dmDev deve ser preenchido");

            return esMensagens;
        }
        
        // ideDmDev must be filled and between 1 and 30 characters.
        if (!ValidadorUtils.preenchido(dto.getIdeDmDev(), 1, 30)) {
        	esMensagens.adicionarNovoErroNaoVazio("Identificador do demonstrativo de valores [ideDmDev]");
        }
        
        // codCateg must be one of the codes in tabela01.
        if (!ValidadorUtils.possuiValor(dto.getCodCateg(), tabela01)) {
        	esMensagens.adicionarNovoErro("Código categoria não preenchido ou inválido");
        }
        
        // indRRA is optional and is checked only when it is non-null.
        if (dto.getIndRRA() != null && !ValidadorUtils.preenchido(dto.getIndRRA())) {
        	esMensagens.adicionarNovoErro("Indicativo de RRA [indRRA] inválido");
        }
        
        // The nested validators run even after earlier errors, so a single call reports every
        // problem at once. Each period validator receives the other period's group as well.
        esMensagens.adicionar(InfoRraValidador.validar(dto.getInfoRRA(), dto.getIndRRA()));
        esMensagens.adicionar(S1202InfoPerApurValidador.validar(dto.getInfoPerApur(), dto.getInfoPerAnt(), dto.getCodCateg(), contratosComVinculo, contratosSemVinculo, rubricas, tabela37));
        esMensagens.adicionar(S1202InfoPerAntValidador.validar(dto.getInfoPerAnt(), dto.getInfoPerApur(), dto.getCodCateg(), contratosComVinculo, contratosSemVinculo, rubricas, tabela37));

        return esMensagens;
    }

    public static EsMensagens validar(List<DmDevDTO> lista, List<String> tabela01, Map<String, ContratoTrabalhadorComVinculoModel> contratosComVinculo, Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo, Map<String, RubricaModel> rubricas, List<Tabela37Model> tabela37) {
        EsMensagens esMensagens = new EsMensagens();

        // A null or empty list adds a single error. A list of 1000 entries adds only the size
        // error and validates none of its entries.
        if (lista == null || lista.isEmpty()) {
            esMensagens.adicionarNovoErro("Grupo dmDev deve ter pelo menos uma entrada");

            return esMensagens;
        }

        if (lista.size() > SIZE_MAX_LISTA) {
            esMensagens.adicionarNovoErro("Grupo dmDev deve ter no máximo " + SIZE_MAX_LISTA + " entradas");

            return esMensagens;
        }

        for (DmDevDTO dmDev : lista) {
            esMensagens.adicionar(validar(dmDev, tabela01, contratosComVinculo, contratosSemVinculo, rubricas, tabela37));
        }

        return esMensagens;
    }
}
