/*
 * Validates an S-1210 form. Table 07 is loaded once per instance; each call then checks the event
 * identification before the beneficiary data. The nested validators are static, and this class
 * passes them the preloaded table and the context given by the caller.
 */
package br.com.seltebex.esocial.envio.s1210.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1210.IntegracaoS1210Formulario;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.tabelas.tabela07.Tabela07Model;
import br.com.seltebex.esocial.persistence.tabelas.Tabela07Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.Map;

public class S1210Validador {

    /**
     * Filled once in the constructor and reused by every validar call on this instance, so
     * Tabela07Persistence.buscarRegistros runs once per validator.
     */
    private List<String> tabela07;

    public S1210Validador(Conexao conexao) {
        tabela07 = ValidadorUtils.converte(
                Tabela07Model.class ,
                new Tabela07Persistence(conexao).buscarRegistros());
    }

    public EsMensagens validar(IntegracaoS1210Formulario formulario,
                               List<RemuneracaoModel> remuneracoes,
                               Map<String, String> mapPeriodosEventos,
                               List<DependenteModel> dependentes) {

        EsMensagens esMensagens = new EsMensagens();

        // Both the remuneration list and the period map must be non-empty. The list is only
        // counted here and is never passed on. If either is empty, only the single error below is
        // returned.
        if (remuneracoes.size() != 0 && mapPeriodosEventos.size() != 0) {

            esMensagens.adicionar(S1210IdeEventoValidador.validar(formulario.getEvtPgtos().getIdeEvento()));

            // caso evento não seja válido e haja mensagens, retorna as mensagens para exibição
            // sem perder o tempo fazendo as outras validações de campo
            if (esMensagens.contemAvisoOuErro()) {
                return esMensagens;
            }

            // perApur comes from the ideEvento validated above, which is why this step runs only
            // after the early return.
            esMensagens.adicionar(S1210IdeBenefValidador.validar(
                    formulario.getEvtPgtos().getIdeBenef(),
                    formulario.getEvtPgtos().getIdeEvento().getPerApur(),
                    mapPeriodosEventos,
                    dependentes,
                    tabela07));

        } else {
            esMensagens.adicionarNovoErro("Não existe eventos períodicos para este CPF e Estabelecimento neste período de apuração.");
        }

        return esMensagens;
    }
}
